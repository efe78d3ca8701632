/*
 * Sign-in failure reasons: which input fields were empty, or a remote access or remote-side error.
 */
package com.norbevia.android.common.model.authentication.signin.local;

public enum SignInErrorCode {
    EMPTY_EMAIL_AND_PASSWORD_FIELDS, EMPTY_EMAIL_ADDRESS_FIELD, EMPTY_PASSWORD_FIELD, REMOTE_SERVICE_ACCESS_PROBLEM, REMOTE_SERVICE_REMOTE_ERROR
}
