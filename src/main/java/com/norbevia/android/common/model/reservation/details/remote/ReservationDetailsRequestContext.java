/*
 * Carries one reservation details request from its input Reservation to its
 * ReservationDetailsResultContainer, collecting error codes and flags along the way. hasFailed
 * combines a missing result, the hasErrors flag and the result's own check into one answer.
 */
package com.norbevia.android.common.model.reservation.details.remote;

import com.norbevia.common.model.common.error.ErrorCodes;
import com.norbevia.android.common.model.reservation.common.remote.Reservation;

import java.util.ArrayList;
import java.util.List;

public class ReservationDetailsRequestContext {

    public static final String ERROR_PARAM = "reservation_details_error";

    private Reservation reservation;
    private ReservationDetailsResultContainer result;
    /**
     * Starts empty and has no setter, so it is never null. addError appends and keeps duplicates.
     */
    private List<ErrorCodes> errors = new ArrayList<ErrorCodes>();

    /**
     * Set only through setHasError; addError leaves it unchanged, so hasFailed does not look at
     * the error list.
     */
    private boolean hasErrors;


    private boolean isFromLocalDb;

    public List<ErrorCodes> getErrors() {
        return errors;
    }

    public final void addError(ErrorCodes errorCode) {
        this.errors.add(errorCode);
    }

    public ReservationDetailsResultContainer getReservationResult() {
        return result;
    }

    public void setReservationResult(ReservationDetailsResultContainer result) {
        this.result = result;
    }

    public Reservation getReservation() {
        return reservation;
    }

    public void setReservation(Reservation reservation) {
        this.reservation = reservation;
    }

    public final boolean hasFailed() {
        // A null result is checked first, which keeps result.hasFailed from being called on null.
        // Any one of the three conditions marks the request as failed.
        return result == null || this.hasErrors || result.hasFailed();
    }

    public void setHasError(boolean hasError) {
        this.hasErrors = hasError;
    }

    public final boolean isFromLocalDb() {
        return isFromLocalDb;
    }

    public void setFromLocalDb(boolean isFromLocalDb) {
        this.isFromLocalDb = isFromLocalDb;
    }
}
