package com.norbevia.android.logic.api.web;

/**
 * What a page request of an inline web panel asks for: the installation's tracking id, the
 * country, the embedded variant of the page, and whether the page shows its header.
 */
public class PageLoadOptions {

    private String trackingId;
    private String countryCode;
    private boolean embedded;
    private boolean showHeader = true;

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setEmbedded(boolean embedded) {
        this.embedded = embedded;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }
}
