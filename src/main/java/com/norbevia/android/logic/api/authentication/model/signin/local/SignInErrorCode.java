/*
 * Names the sign-in failures, covering empty form fields and remote service problems, and ties
 * each one to a message key string.
 */
package com.norbevia.android.logic.api.authentication.model.signin.local;

public enum SignInErrorCode {

    EMPTY_EMAIL_AND_PASSWORD_FIELDS("profiles.required.email.and.password"),
    EMPTY_EMAIL_ADDRESS_FIELD("profiles.required.email"),
    EMPTY_PASSWORD_FIELD("profiles.required.password"),
    REMOTE_SERVICE_ACCESS_PROBLEM("profiles.service.accessProblem"),
    REMOTE_SERVICE_REMOTE_ERROR("profiles.service.remoteError");

    private String errorMessage;

    private SignInErrorCode(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Returns the message key instead of the constant name, so logging or concatenating a code
     * gives the key. For example, EMPTY_PASSWORD_FIELD gives profiles.required.password.
     */
    @Override
    public String toString() {
        return errorMessage;
    }
}
