/*
 * Wraps a reservation result together with a view type and a ReservationFail object so one value
 * can carry either data or a failure; isError is true only when the view type equals
 * ViewType.ERROR.
 */
package com.norbevia.android.modules.reservation.list.model.list;

import com.norbevia.android.modules.common.model.response.ViewType;

import java.io.Serializable;

public class ReservationResultContainer implements Serializable {

    private ViewType viewType;
    private ReservationResult reservationResult;
    private ReservationFail errorObject;

    public boolean isError() {
        // Calling equals on the constant keeps this false, rather than throwing, while no view
        // type has been set.
        return ViewType.ERROR.equals(viewType);
    }

    public ViewType getViewType() {
        return viewType;
    }

    public void setViewType(ViewType viewType) {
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
