/*
 * Collects the state of one reservation-details lookup: the reservation asked for, whether the
 * data came from the local database, the result container and any API errors gathered. hasFailed
 * combines an explicit error flag with the result container's own failure check.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote;

import com.norbevia.android.util.CollectionUtils;
import com.norbevia.android.logic.api.common.error.ApiError;
import com.norbevia.android.logic.api.reservation.common.model.Reservation;

import java.util.ArrayList;
import java.util.List;

public class ReservationDetailsRequestContext {

    private boolean isFromLocalDb;
    private Reservation reservation;
    private ReservationDetailsResultContainer result;
    private boolean hasErrors;
    /**
     * Starts empty so addError can append without a null check; getErrors returns this same list,
     * not a copy.
     */
    private List<ApiError> errors = new ArrayList<>();

    /**
     * Adds the error.
     * 
     * @param error
     *            the error
     */
    public void addError(ApiError error) {
        errors.add(error);
    }

    /**
     * Checks for failed.
     * 
     * @return true, if the request failed
     */
    public boolean hasFailed() {
        // Adding errors does not affect this; only setHasError sets the flag. Short-circuit
        // evaluation means result.isFailed() runs only after the CollectionUtils.isNull check and
        // hasErrors have both come out false.
        return CollectionUtils.isNull(result) || hasErrors || result.isFailed();
    }

    // Getter/Setter Methods
    public List<ApiError> getErrors() {
        return errors;
    }

    public Reservation getReservation() {
        return reservation;
    }

    public ReservationDetailsResultContainer getReservationResult() {
        return result;
    }

    public boolean isFromLocalDb() {
        return isFromLocalDb;
    }

    public void setFromLocalDb(boolean isFromLocalDb) {
        this.isFromLocalDb = isFromLocalDb;
    }

    public void setHasError(boolean hasErrors) {
        this.hasErrors = hasErrors;
    }

    public void setReservation(Reservation reservation) {
        this.reservation = reservation;
    }

    public void setReservationResult(ReservationDetailsResultContainer result) {
        this.result = result;
    }
}
