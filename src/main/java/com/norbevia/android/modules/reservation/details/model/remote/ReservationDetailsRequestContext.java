package com.norbevia.android.modules.reservation.details.model.remote;

import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.modules.common.model.error.ErrorCodes;
import com.norbevia.android.modules.reservation.common.model.Reservation;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries the outcome of a reservation details request: the result, the collected error codes, and
 * whether the data came from the local database.
 */
public class ReservationDetailsRequestContext {

    /**
     * The list is never null. getErrors returns this live list, so a caller that changes it
     * changes this context. addError also keeps duplicates.
     */
    private List<ErrorCodes> errors = new ArrayList<ErrorCodes>();
    private ReservationDetailsResultContainer result;
    private Reservation reservation;
    /**
     * Only setHasError changes this flag. addError leaves it untouched, so adding error codes
     * alone does not make isFailed return true.
     */
    private boolean hasErrors;

    private boolean isFromLocalDb;

    /** @return the errors */
    public List<ErrorCodes> getErrors() {
        return errors;
    }

    /** @param error errorCode to add */
    public void addError(ErrorCodes error) {
        errors.add(error);
    }

    /** @return the result */
    public ReservationDetailsResultContainer getReservationResult() {
        return result;
    }

    /** @param result the result to set */
    public void setReservationResult(ReservationDetailsResultContainer result) {
        this.result = result;
    }

    /** @return reservation */
    public Reservation getReservation() {
        return reservation;
    }

    /**
     * Setter
     *
     * @param reservation Reservation to get related data
     */
    public void setReservation(Reservation reservation) {
        this.reservation = reservation;
    }


    /** @return false if nothing failed so far */
    public boolean isFailed() {
        // A missing result counts as a failure. The null test comes first, so
        // result.isUnsuccessful() is only reached when result is set.
        return ObjectUtils.isNull(result) || hasErrors || result.isUnsuccessful();
    }

    /** @param hasError true if an error occurred */
    public void setHasError(boolean hasError) {
        this.hasErrors = hasError;
    }

    /** @return true if data used in the response is provided by local db */
    public boolean isFromLocalDb() {
        return isFromLocalDb;
    }

    /** @param isFromLocalDb true if data used in the response is provided by local db  */
    public void setFromLocalDb(boolean isFromLocalDb) {
        this.isFromLocalDb = isFromLocalDb;
    }

}
