/*
 * Wraps an optional OmnitureResult, which stays null unless set.
 */
package com.norbevia.android.modules.common.model.response;

public class RemoteResult {
    
    private OmnitureResult omniture;

    public OmnitureResult getOmniture() {
        return omniture;
    }

    public void setOmniture(OmnitureResult omniture) {
        this.omniture = omniture;
    }

}
