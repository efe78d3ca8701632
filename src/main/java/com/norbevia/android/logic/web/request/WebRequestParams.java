package com.norbevia.android.logic.web.request;

/**
 * What a page request of an inline web view asks for: the site, the embedded variant of the
 * page, and whether the page shows its header.
 */
public class WebRequestParams {

    private String siteCode;
    private boolean embedded;
    private boolean headerVisible = true;

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public void setEmbedded(boolean embedded) {
        this.embedded = embedded;
    }

    public void setHeaderVisible(boolean headerVisible) {
        this.headerVisible = headerVisible;
    }
}
