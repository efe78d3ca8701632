/*
 * Mutable, Serializable pair of a date string and a price string for one night, set through
 * setters after the implicit no-argument constructor; neither value is parsed here.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote.model;

import java.io.Serializable;

public class NightlyPrice implements Serializable {

    private String date;
    private String nightlyPrice;

    public String getDate() {
        return date;
    }

    public String getNightlyPrice() {
        return nightlyPrice;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setNightlyPrice(String nightlyPrice) {
        this.nightlyPrice = nightlyPrice;
    }
}
