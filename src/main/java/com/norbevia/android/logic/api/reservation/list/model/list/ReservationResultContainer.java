package com.norbevia.android.logic.api.reservation.list.model.list;


import com.norbevia.common.model.reservation.list.remote.ReservationFail;
import com.norbevia.common.model.common.response.ViewType;
import java.io.Serializable;

/**
 * isError depends only on viewType. Setting errorObject alone does not make the container report
 * an error.
 */
public class ReservationResultContainer implements Serializable {

    /**
     * object describing the failure when trying to call the service
     */
    private ReservationFail errorObject;

    /**
     * data returned from calling the service
     */
    private ReservationResult reservationResult;

    /**
     * what views are needed to be displayed as a result of calling the service
     */
    private ViewType viewType;

    public boolean isError() {
        // Calling equals on the constant makes a null viewType yield false instead of throwing.
        return ViewType.ERROR.equals(viewType);
    }

    public ReservationFail getErrorObject() {
        return errorObject;
    }

    public ReservationResult getReservationResult() {
        return reservationResult;
    }

    public ViewType getViewType() {
        return viewType;
    }

    public void setErrorObject(ReservationFail errorObject) {
        this.errorObject = errorObject;
    }

    public void setReservationResult(ReservationResult reservationResult) {
        this.reservationResult = reservationResult;
    }

    public void setViewType(ViewType viewType) {
        this.viewType = viewType;
    }


}
