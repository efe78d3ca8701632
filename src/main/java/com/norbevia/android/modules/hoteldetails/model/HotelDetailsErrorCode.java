/*
 * Lists two error codes: remote-service access problem and remote error.
 */
package com.norbevia.android.modules.hoteldetails.model;

public enum HotelDetailsErrorCode {
    REMOTE_SERVICE_ACCESS_PROBLEM, REMOTE_SERVICE_REMOTE_ERROR
}
