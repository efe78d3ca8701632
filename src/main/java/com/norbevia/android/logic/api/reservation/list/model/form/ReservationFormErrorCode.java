/*
 * Lists the ways a reservation form request can fail. Each constant is paired with a dotted key
 * string, and toString returns that key in place of the constant name.
 */
package com.norbevia.android.logic.api.reservation.list.model.form;

/**
 * Enum containing all possible failing reasons of a reservation form request.
 */
public enum ReservationFormErrorCode {

    NO_RESERVATION_MODEL ("profiles.required.model"),
    EMPTY_LAST_NAME_FIELD("profiles.required.lastName"),
    EMPTY_CONFIRMATION_NUMBER("profiles.required.confirmationNumber"),
    REMOTE_SERVICE_ACCESS_PROBLEM("profiles.service.accessProblem"),
    REMOTE_SERVICE_REMOTE_ERROR("profiles.service.remoteError"),
    AUTO_SIGNIN_ERROR("profiles.service.autoSignInError"),
    OFFLINE_RESERVATIONS_NOT_SAVED("profiles.service.offlineReservationsNotSaved");

    private String reportName;

    ReservationFormErrorCode(String reportName) {
        this.reportName = reportName;
    }


    /**
     * Gives the key, so EMPTY_LAST_NAME_FIELD prints as profiles.required.lastName; name() still
     * yields the constant name.
     */
    @Override
    public String toString(){
        return reportName;
    }

}
