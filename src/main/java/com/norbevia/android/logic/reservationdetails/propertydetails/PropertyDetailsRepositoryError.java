/*
 * Checked exception wrapping a cause, whose toString becomes its message.
 */
package com.norbevia.android.logic.reservationdetails.propertydetails;

public class PropertyDetailsRepositoryError extends Exception {
    public PropertyDetailsRepositoryError(Throwable cause) {
        super(cause);
    }
}
