/*
 * Mutable holder for assorted listing-page extras: compression messaging, legal text for
 * strikethrough prices together with a flag saying whether to show it, and a page-view beacon URL.
 * The reference fields stay null until set, and the flag defaults to false.
 */
package com.norbevia.android.logic.api.search.service.model;

public class Miscellaneous {

    private CompressionMessaging compressionMessaging;
    private String legalInfoForStrikethroughPrices;
    private String pageViewBeaconUrl;
    /**
     * Primitive, so it reads false when never set; the legal text and this flag are set
     * independently, and nothing ties one to the other.
     */
    private boolean showLegalInfoForStrikethroughPrices;

    public CompressionMessaging getCompressionMessaging() {
        return compressionMessaging;
    }

    public String getLegalInfoForStrikethroughPrices() {
        return legalInfoForStrikethroughPrices;
    }

    public String getPageViewBeaconUrl() {
        return pageViewBeaconUrl;
    }

    public boolean isShowLegalInfoForStrikethroughPrices() {
        return showLegalInfoForStrikethroughPrices;
    }

    public void setCompressionMessaging(CompressionMessaging compressionMessaging) {
        this.compressionMessaging = compressionMessaging;
    }

    public void setLegalInfoForStrikethroughPrices(String legalInfoForStrikethroughPrices) {
        this.legalInfoForStrikethroughPrices = legalInfoForStrikethroughPrices;
    }

    public void setPageViewBeaconUrl(String pageViewBeaconUrl) {
        this.pageViewBeaconUrl = pageViewBeaconUrl;
    }

    public void setShowLegalInfoForStrikethroughPrices(boolean showLegalInfoForStrikethroughPrices) {
        this.showLegalInfoForStrikethroughPrices = showLegalInfoForStrikethroughPrices;
    }
}
