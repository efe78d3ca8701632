package com.norbevia.android.modules.init.exception;

/**
 * Thrown by a start-up command (ApplicationInitCommand) that could not complete.
 */
public class ApplicationInitException extends Exception {

    public ApplicationInitException(String message, Throwable cause) {
        super(message, cause);
    }

}
