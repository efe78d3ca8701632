package com.norbevia.android.modules.init.exception;

/**
 * Thrown when a screen finds the application not initialized.
 */
public class InitException extends Exception {

    public InitException(String message) {
        super(message);
    }

}
