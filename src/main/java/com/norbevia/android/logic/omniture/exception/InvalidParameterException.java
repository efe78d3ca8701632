/*
 * Checked exception that only carries the message its caller passes in.
 */
package com.norbevia.android.logic.omniture.exception;

public class InvalidParameterException extends Exception {

    public InvalidParameterException(String message) {
        super(message);
    }
}
