/*
 * Serializable bean that carries a stay's check-in and check-out as nullable Long values, matching
 * string forms with the Ap suffix, and a duration held as text.
 */
package com.norbevia.android.common.model.reservation.details.remote;

import java.io.Serializable;

public class ReservationDates implements Serializable {

    private Long checkInDate;
    private Long checkOutDate;
    private String checkInDateAp;
    private String checkOutDateAp;
    /**
     * Duration is a string, not a number, so nothing here computes it from the two dates or keeps
     * it in step with them.
     */
    private String duration;

    public String getCheckInDateAp() {
        return checkInDateAp;
    }

    public void setCheckInDateAp(String checkInDateAp) {
        this.checkInDateAp = checkInDateAp;
    }

    public String getCheckOutDateAp() {
        return checkOutDateAp;
    }

    public void setCheckOutDateAp(String checkOutDateAp) {
        this.checkOutDateAp = checkOutDateAp;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public Long getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(Long checkInDate) {
        this.checkInDate = checkInDate;
    }

    public Long getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(Long checkOutDate) {
        this.checkOutDate = checkOutDate;
    }
}
