/*
 * Mutable bean pairing one date string with that night's price string, both null until their
 * setters run; nothing here parses either value.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote.model;

import java.io.Serializable;

public class ReservationNightlyPrice implements Serializable{

    private String nightlyPrice;
    private String date;

    public ReservationNightlyPrice() {
    }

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
