/*
 * Checked exception built either empty, with no message or cause, or wrapping a cause.
 */
package com.norbevia.android.logic.reservationdetails.propertydetails;

public class PropertyImagesError extends Exception {
    public PropertyImagesError() {

    }

    public PropertyImagesError(Throwable cause) {
        super(cause);
    }
}
