/*
 * Checked exception that carries one ReservationFormErrorCode; no message is passed to Exception,
 * so getMessage returns null and callers read getErrorCode instead.
 */
package com.norbevia.android.logic.api.reservation.list.service.exception;

import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormErrorCode;

public class ReservationFormException extends Exception {

    private final ReservationFormErrorCode errorCode;

    public ReservationFormException(ReservationFormErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public ReservationFormErrorCode getErrorCode() {
        return errorCode;
    }


}
