package com.norbevia.android.common.model.reservation.list.local;

/**
 * Error codes for the reservation form. Each constant carries a remote flag and a dotted string,
 * both fixed per constant by the constructor below.
 */
public enum ReservationFormErrorCode {
    /**
     * Indicates a missing last name error
     */
    EMPTY_LAST_NAME_FIELD(false, "profiles.required.lastName"),
    /**
     * Indicates a missing confirmation number and credit card number at the same time
     */
    EMPTY_CONFIRMATION_NUMBER_AND_CREDIT_CARD_NUMBER_FIELDS(false, "profiles.required.confirmationNumberOrCreditCardNumber"),

    /**
     * Indicates an error occurred while calling remote service
     */
    REMOTE_SERVICE_ACCESS_PROBLEM(true, "profiles.service.accessProblem"),
    /**
     * Indicates a remote error response
     */
    REMOTE_SERVICE_REMOTE_ERROR(true, "profiles.service.remoteError"),
    /**
     * Indicates an error occurred while automatically signing in a user
     */
    AUTO_SIGNIN_ERROR(true, "profiles.service.autoSignInError"),
    /**
     * Indicates an error occurred while storing offline reservations
     */
    OFFLINE_RESERVATIONS_NOT_SAVED(false, "profiles.service.offlineReservationsNotSaved");

    /**
     * To know if this is a remote error
     */
    private boolean remoteError;
    /**
     * Holds the dotted string given as the second constructor argument, e.g.
     * "profiles.required.lastName" for EMPTY_LAST_NAME_FIELD.
     */
    private String prop33;

    private ReservationFormErrorCode(boolean remote, String prop33) {
        this.remoteError = remote;
        this.prop33 = prop33;
    }

    /**
     * True only for REMOTE_SERVICE_ACCESS_PROBLEM, REMOTE_SERVICE_REMOTE_ERROR and
     * AUTO_SIGNIN_ERROR. The form checks and OFFLINE_RESERVATIONS_NOT_SAVED return false.
     */
    public final boolean isRemoteError() {
        return remoteError;
    }

    public final String getProp33() {
        return prop33;
    }

}
