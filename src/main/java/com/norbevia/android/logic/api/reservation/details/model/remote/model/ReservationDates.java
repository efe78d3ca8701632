/*
 * Mutable bean for a stay's dates: check-in and check-out as Long values, matching strings in
 * checkInDateAp and checkOutDateAp, and a duration string. All five fields start null and are
 * filled only through setters. Nothing here keeps the Long and string forms in step with each
 * other.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote.model;

import java.io.Serializable;

public class ReservationDates implements Serializable {

    /**
     * Boxed Long, so an absent date stays null rather than 0; unboxing it to a long without a null
     * check throws NullPointerException.
     */
    private Long checkInDate;
    private Long checkOutDate;
    private String checkInDateAp;
    private String checkOutDateAp;
    private String duration;

    public Long getCheckInDate() {
        return checkInDate;
    }

    public String getCheckInDateAp() {
        return checkInDateAp;
    }

    public Long getCheckOutDate() {
        return checkOutDate;
    }

    public String getCheckOutDateAp() {
        return checkOutDateAp;
    }

    public String getDuration() {
        return duration;
    }

    public void setCheckInDate(Long checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckInDateAp(String checkInDateAp) {
        this.checkInDateAp = checkInDateAp;
    }

    public void setCheckOutDate(Long checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setCheckOutDateAp(String checkOutDateAp) {
        this.checkOutDateAp = checkOutDateAp;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
