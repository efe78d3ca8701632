/*
 * Result of a reservation details call: a view type string, an optional error object and the
 * details themselves. hasFailed decides from all three whether the result can be used.
 */
package com.norbevia.android.common.model.reservation.details.remote;

import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.common.model.reservation.list.local.ReservationFormErrorRemoteResult;
import java.io.Serializable;

public class ReservationDetailsResultContainer implements Serializable {

    private String viewType;
    private ReservationFormErrorRemoteResult errorObject;
    private ReservationDetails reservationDetails;

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public ReservationFormErrorRemoteResult getErrorObject() {
        return errorObject;
    }

    public void setErrorObject(ReservationFormErrorRemoteResult errorObject) {
        this.errorObject = errorObject;
    }

    public ReservationDetails getReservationDetails() {
        return reservationDetails;
    }

    public void setReservationDetails(ReservationDetails reservationDetails) {
        this.reservationDetails = reservationDetails;
    }

    public final boolean hasFailed() {
        // Success requires viewType to equal "SUCCESS" exactly, with details present and no error
        // object. The constant is the receiver, so a null viewType counts as failure without
        // throwing. A lowercase "success" also fails.
        return !"SUCCESS".equals(viewType) || reservationDetails == null || ObjectUtils.isNotNull(errorObject);
    }

}
