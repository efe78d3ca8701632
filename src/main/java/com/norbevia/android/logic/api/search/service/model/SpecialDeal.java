/*
 * Mutable holder for one deal text string, which stays null until setDealText is called.
 */
package com.norbevia.android.logic.api.search.service.model;

public class SpecialDeal {

    private String dealText;

    public String getDealText() {
        return dealText;
    }

    public void setDealText(String dealText) {
        this.dealText = dealText;
    }

}
