/*
 * Serializable holder for two URL strings, one for impressions and one for clicks, both null until
 * set; these two fields are the only state that serialization carries.
 */
package com.norbevia.android.logic.api.search.service.model;

import java.io.Serializable;

public class Sponsored implements Serializable {

    private String impressionTrackingUrl;

    private String clickTrackingUrl;

    public String getClickTrackingUrl() {
        return this.clickTrackingUrl;
    }

    public String getImpressionTrackingUrl() {
        return this.impressionTrackingUrl;
    }

    public void setClickTrackingUrl(String clickTrackingUrl) {
        this.clickTrackingUrl = clickTrackingUrl;
    }

    public void setImpressionTrackingUrl(String impressionTrackingUrl) {
        this.impressionTrackingUrl = impressionTrackingUrl;
    }

}
