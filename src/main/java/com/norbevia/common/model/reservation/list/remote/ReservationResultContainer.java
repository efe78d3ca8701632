/*
 * Wraps one remote reservation reply: a string view type, the reservation lists for a success and
 * a ReservationFail for an error.
 */
package com.norbevia.common.model.reservation.list.remote;

import java.io.Serializable;

public class ReservationResultContainer implements Serializable {

    private String viewType;
    private ReservationResult reservationResult;
    private ReservationFail errorObject;

    /**
     * Exact, case-sensitive match on "ERROR"; any other value, null included, counts as no error.
     */
    public boolean hasError() {
        return "ERROR".equals(this.viewType);
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public ReservationResult getReservationResult() {
        return reservationResult;
    }

    public void setReservationResult(ReservationResult reservationResult) {
        this.reservationResult = reservationResult;
    }

    public ReservationFail getErrorObject() {
        return errorObject;
    }

    public void setErrorObject(ReservationFail errorObject) {
        this.errorObject = errorObject;
    }
}
