/*
 * Holds one OmnitureResult behind a getter and setter; it stays null until setOmniture is called.
 */
package com.norbevia.android.common.model.common.response;

public class RemoteResult {

    private OmnitureResult omniture;

    public OmnitureResult getOmniture() {
        return omniture;
    }

    public void setOmniture(final OmnitureResult omnitureResult) {
        this.omniture = omnitureResult;
    }
}
