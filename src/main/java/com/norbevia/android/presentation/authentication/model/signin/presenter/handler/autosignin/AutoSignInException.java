package com.norbevia.android.presentation.authentication.model.signin.presenter.handler.autosignin;

/**
 * Exception thrown if Auto Sign in fails.
 */
public class AutoSignInException extends Exception {

    /**
     * This form leaves the message null. Use the message constructor to describe why auto sign-in
     * failed.
     */
    public AutoSignInException() {
    }

    public AutoSignInException(final String message) {
        super(message);
    }

}
