/*
 * Wraps one reservation response: a view type string plus either a reservation result or a failure
 * object.
 */
package com.norbevia.android.common.model.reservation.list.remote;


import com.norbevia.common.model.reservation.list.remote.ReservationFail;
import java.io.Serializable;

public class ReservationResultContainer implements Serializable {
    private String viewType;
    private ReservationResult reservationResult;
    private ReservationFail errorObject;

    /**
     * The check is exact and case-sensitive against "ERROR"; a null, lower-case or any other
     * value, such as "SUCCESS", counts as not an error.
     */
    public final boolean isError() {
        return "ERROR".equals(viewType);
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
