/*
 * One night's price, paired with its date, both kept as text; ReservationPrice holds a list of
 * these.
 */
package com.norbevia.android.common.model.reservation.details.remote;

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
