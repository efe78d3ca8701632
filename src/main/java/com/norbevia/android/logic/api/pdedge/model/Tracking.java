package com.norbevia.android.logic.api.pdedge.model;

import java.util.Map;

/**
 * Blueprint for model representing a pds tracking entity.
 */

public class Tracking {
    /**
     * Both fields stay null until their setters run. The class has no equals or hashCode, unlike
     * its neighbours.
     */
    private String pageViewBeaconUrl;
    private Map<String, String> omniture;

    public String getPageViewBeaconUrl() {return this.pageViewBeaconUrl;}

    /**
     * Returns the stored map itself, so edits made by callers change this object.
     */
    public Map<String, String> getOmniture() {return this.omniture;}

    /**
     * Setter for pageViewBeaconUrl part.
     * @param pageViewBeaconUrl A url string
     */
    public void setPageViewBeaconUrl(String pageViewBeaconUrl){
        this.pageViewBeaconUrl = pageViewBeaconUrl;
    }

    /**
     * Setter for omniture part.
     * @param omniture A Map String, String
     */
    public void setOmniture (Map<String, String> omniture) {
        this.omniture = omniture;
    }
}
