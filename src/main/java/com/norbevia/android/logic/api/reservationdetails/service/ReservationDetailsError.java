/*
 * Exception that carries its own optional message and detail strings plus a required ErrorType.
 * The message is kept in a field and not passed to Exception, so getMessage() stays null; callers
 * read getErrorMessage() instead.
 */
package com.norbevia.android.logic.api.reservationdetails.service;

import kotlin.jvm.internal.Intrinsics;

public final class ReservationDetailsError extends Exception {

    public enum ErrorType {
        UNKNOWN_ERROR,
        API_ERROR
    }

    private final String errorMessage;
    private final String detail;
    private final ErrorType errorType;

    public ReservationDetailsError(String errorMessage, String detail, ErrorType errorType) {
        // Throws if errorType is null, while errorMessage and detail may be null.
        Intrinsics.checkNotNullParameter(errorType, "errorType");
        this.errorMessage = errorMessage;
        this.detail = detail;
        this.errorType = errorType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getDetail() {
        return detail;
    }

    public ErrorType getErrorType() {
        return errorType;
    }


}
