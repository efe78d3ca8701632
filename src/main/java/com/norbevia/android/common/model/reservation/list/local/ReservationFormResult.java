package com.norbevia.android.common.model.reservation.list.local;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reservation form result object. It contains the remote result of the form operation and the error
 * codes, if any error has occurred.
 */
public class ReservationFormResult implements Serializable {
    /**
     * Main result
     */
    private ReservationFormRemoteResult remoteResult;
    /**
     * Error causes, if an error has occurred
     */
    private List<ReservationFormErrorCode> errors = new ArrayList<ReservationFormErrorCode>();

    /**
     * Null-safe because setErrors may store null. A null or empty list both count as no errors.
     */
    public final boolean hasErrors() {
        return errors != null && errors.size() > 0;
    }

    public ReservationFormRemoteResult getRemoteResult() {
        return remoteResult;
    }

    public void setRemoteResult(ReservationFormRemoteResult remoteResult) {
        this.remoteResult = remoteResult;
    }

    /**
     * Returns the held list itself, so callers can add codes to it directly.
     */
    public List<ReservationFormErrorCode> getErrors() {
        return errors;
    }

    public void setErrors(List<ReservationFormErrorCode> errors) {
        this.errors = errors;
    }
}
