/*
 * Wraps a details response made of a view type string, the details payload and a failure object.
 * isFailed counts the response as usable only when the view type is exactly SUCCESS, the details
 * are present and no failure object is set.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote;

import com.norbevia.android.util.CollectionUtils;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDetails;
import com.norbevia.common.model.reservation.list.remote.ReservationFail;
import java.io.Serializable;

public class ReservationDetailsResultContainer implements Serializable {

    /**
     * Compared case-sensitively, so "success" or a null view type counts as unsuccessful.
     */
    private static final String RESULT_TYPE_SUCCESS = "SUCCESS";

    private String viewType;
    private ReservationDetails reservationDetails;
    private ReservationFail errorObject;

    /**
     * Checks if is failed.
     * 
     * @return true, if is failed
     */
    public boolean isFailed() {
        // Example: viewType "SUCCESS" with details set but an errorObject also present still
        // reports failure.
        return !isSuccessType() || CollectionUtils.isNull(reservationDetails) || CollectionUtils.isNotNull(errorObject);
    }

    // Getter/Setter methods
    public ReservationFail getErrorObject() {
        return errorObject;
    }

    public ReservationDetails getReservationDetails() {
        return reservationDetails;
    }

    public String getViewType() {
        return viewType;
    }

    /**
     * Checks if is success type.
     * 
     * @return true, if is success type
     */
    public boolean isSuccessType() {
        // Calling equals on the constant keeps a null viewType from throwing; the call simply
        // returns false.
        return RESULT_TYPE_SUCCESS.equals(viewType);
    }

    public void setErrorObject(ReservationFail errorObject) {
        this.errorObject = errorObject;
    }

    public void setReservationDetails(ReservationDetails reservationDetails) {
        this.reservationDetails = reservationDetails;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }
}
