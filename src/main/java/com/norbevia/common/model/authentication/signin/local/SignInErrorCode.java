/*
 * Reasons a sign-in attempt can fail, from empty form fields to remote-service problems.
 */
package com.norbevia.common.model.authentication.signin.local;

public enum SignInErrorCode {
    EMPTY_EMAIL_AND_PASSWORD_FIELDS,
    EMPTY_EMAIL_ADDRESS_FIELD,
    EMPTY_PASSWORD_FIELD,
    REMOTE_SERVICE_ACCESS_PROBLEM,
    REMOTE_SERVICE_REMOTE_ERROR
}
