package com.norbevia.android.modules.reservation.details.model.remote;

import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.modules.reservation.details.model.remote.model.ReservationDetails;
import com.norbevia.android.modules.reservation.list.model.list.ReservationFail;

import java.io.Serializable;

public class ReservationDetailsResultContainer implements Serializable {


    private String viewType;
    private ReservationFail errorObject;
    private ReservationDetails reservationDetails;

    /** @return the viewType */
    public String getViewType() {
        return viewType;
    }

    /** @param viewType the viewType to set */
    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    /** @return the errorObject */
    public ReservationFail getErrorObject() {
        return errorObject;
    }

    /** @param errorObject the errorObject to set */
    public void setErrorObject(ReservationFail errorObject) {
        this.errorObject = errorObject;
    }

    /** @return reservationDetails */
    public ReservationDetails getReservationDetails() {
        return reservationDetails;
    }

    /** @param reservationDetails the reservationDetails to set */
    public void setReservationDetails(ReservationDetails reservationDetails) {
        this.reservationDetails = reservationDetails;
    }

    /** @return true if this result is invalid */
    public boolean isUnsuccessful() {
        // Success needs viewType to be exactly "SUCCESS" (case-sensitive), reservationDetails to
        // be present and errorObject to be absent. Because equals is called on the literal, a null
        // viewType counts as unsuccessful and does not throw.
        return !"SUCCESS".equals(viewType) || ObjectUtils.isNull(reservationDetails) || ObjectUtils.isNotNull(errorObject);
    }

}
