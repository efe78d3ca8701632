/*
 * Holds a reservation's check-in and check-out values in two parallel forms, the ...Ap strings and
 * the Long values, plus a duration string. Nothing keeps the two forms in step, so each setter
 * changes only its own field.
 */
package com.norbevia.android.modules.reservation.details.model.remote.model;

import java.io.Serializable;

public class ReservationDates implements Serializable {

    private String checkInDateAp;
    private String checkOutDateAp;
    private String duration;
    /**
     * Boxed Long, so an unset check-in or check-out stays null, and unboxing it to a long throws a
     * NullPointerException.
     */
    private Long checkInDate;
    private Long checkOutDate;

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
