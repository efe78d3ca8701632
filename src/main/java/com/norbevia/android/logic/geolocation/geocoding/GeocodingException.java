/*
 * Checked exception for geocoding failures, carrying a message and optionally the underlying
 * cause.
 */
package com.norbevia.android.logic.geolocation.geocoding;

public class GeocodingException extends Exception {

    public GeocodingException(String message) {
        super(message);
    }

    public GeocodingException(String message, Throwable cause) {
        super(message, cause);
    }
}
