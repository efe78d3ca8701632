package com.norbevia.android.presentation.reservationdetails.subpage.pricebreakdown.data;

/**
 * What the price breakdown page's load is tracked under: its page name.
 */
public class PriceBreakdownPageData {

    private final String pageName;

    public PriceBreakdownPageData(String pageName) {
        this.pageName = pageName;
    }

    public String getPageName() {
        return pageName;
    }
}
