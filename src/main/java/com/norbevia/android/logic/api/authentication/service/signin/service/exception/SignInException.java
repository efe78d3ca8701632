/*
 * Checked exception that carries one SignInErrorCode, fixed at construction, so callers can tell
 * which sign-in failure occurred.
 */
package com.norbevia.android.logic.api.authentication.service.signin.service.exception;

import com.norbevia.android.logic.api.authentication.model.signin.local.SignInErrorCode;

public class SignInException extends Exception {

    private final SignInErrorCode errorCode;

    public SignInException(SignInErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public SignInErrorCode getErrorCode() {
        return errorCode;
    }
}
