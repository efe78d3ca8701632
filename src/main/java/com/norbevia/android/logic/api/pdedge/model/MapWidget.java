/*
 * Mutable holder for a single static map URL string, null until set.
 */
package com.norbevia.android.logic.api.pdedge.model;

public class MapWidget {

    private String staticMapUrl;

    public String getStaticMapUrl() {
        return staticMapUrl;
    }

    public void setStaticMapUrl(String staticMapUrl) {
        this.staticMapUrl = staticMapUrl;
    }

}
