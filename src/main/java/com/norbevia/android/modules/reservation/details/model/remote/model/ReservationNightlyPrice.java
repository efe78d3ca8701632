/*
 * Holds one night's date and price for the reservation-level list in ReservationPrice, both as
 * strings with no parsing or validation.
 */
package com.norbevia.android.modules.reservation.details.model.remote.model;

import java.io.Serializable;

public class ReservationNightlyPrice implements Serializable {

    private String date;
    private String nightlyPrice;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getNightlyPrice() {
        return nightlyPrice;
    }

    public void setNightlyPrice(String nightlyPrice) {
        this.nightlyPrice = nightlyPrice;
    }
}
