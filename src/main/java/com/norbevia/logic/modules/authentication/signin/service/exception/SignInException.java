/*
 * A checked exception that carries a SignInErrorCode. Validator commands throw it, and
 * SignInService turns the code into an entry in the result's error list.
 */
package com.norbevia.logic.modules.authentication.signin.service.exception;

import com.norbevia.common.model.authentication.signin.local.SignInErrorCode;

/**
 * Exception which can be thrown by the sign in validators.
 */
public class SignInException extends Exception {

    /**
     * Set once by a constructor and never changed afterwards.
     */
    private final SignInErrorCode errorCode;

    public SignInException(SignInErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public SignInException(SignInErrorCode errorCode, Throwable throwable) {
        super(throwable);
        this.errorCode = errorCode;
    }

    public SignInErrorCode getErrorCode() {
        return errorCode;
    }
}
