package com.norbevia.android.modules.init.exception;

/**
 * Thrown by a start-up command (ApplicationInitCommand) that could not complete; a kind of the
 * application's start-up failure, so a runner of both kinds of command catches it.
 */
public class ApplicationInitException extends com.norbevia.android.presentation.common.app.initializer.exception.ApplicationInitException {

    public ApplicationInitException(String message, Throwable cause) {
        super(message, cause);
    }

}
