/*
 * Mutable holder for a deal's text and its remaining time, both kept as plain strings with no
 * parsing.
 */
package com.norbevia.android.logic.api.search.service.model;

public class DealOfTheDay {

    private String dealText;
    private String timeLeft;

    public String getDealText() {
        return dealText;
    }

    public String getTimeLeft() {
        return timeLeft;
    }

    public void setDealText(String dealText) {
        this.dealText = dealText;
    }

    public void setTimeLeft(String timeLeft) {
        this.timeLeft = timeLeft;
    }
}
