/*
 * Lists the reservation form error cases, each pairing a flag that marks errors coming from a
 * remote service call with a property key string that callers read through the getters.
 */
package com.norbevia.android.modules.reservation.list.model.form;

public enum ReservationFormErrorCode {
    EMPTY_LAST_NAME_FIELD(false, "profiles.required.lastName"),
    EMPTY_CONFIRMATION_NUMBER_AND_CREDIT_CARD_NUMBER_FIELDS(false, "profiles.required.confirmationNumberOrCreditCardNumber"),
    REMOTE_SERVICE_ACCESS_PROBLEM(true, "profiles.service.accessProblem"),
    REMOTE_SERVICE_REMOTE_ERROR(true, "profiles.service.remoteError"),
    AUTO_SIGNIN_ERROR(true, "profiles.service.autoSignInError"),
    OFFLINE_RESERVATIONS_NOT_SAVED(false, "profiles.service.offlineReservationsNotSaved");

    /**
     * True only for the access-problem, remote-error and auto sign-in codes; the field-validation
     * codes and the offline-not-saved code are false.
     */
    private boolean remoteError;
    private String prop33;

    private ReservationFormErrorCode(boolean isARemoteError, String prop) {
        this.remoteError = isARemoteError;
        this.prop33 = prop;
    }

    public boolean isRemoteError() {
        return remoteError;
    }

    public String getProp33() {
        return prop33;
    }

}
