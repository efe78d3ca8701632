package com.norbevia.android.modules.common.playservices;

/**
 * Thrown when no Google Play services client can be had for an API.
 */
public class ApiUnavailableException extends Exception {

    public ApiUnavailableException(String message) {
        super(message);
    }
}
