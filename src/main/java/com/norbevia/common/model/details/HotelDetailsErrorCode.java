/*
 * Codes for hotel-details failures, kept in HotelDetailsRemoteErrors and separate from the
 * ErrorCodes type.
 */
package com.norbevia.common.model.details;

public enum HotelDetailsErrorCode {
    REMOTE_SERVICE_ACCESS_PROBLEM, REMOTE_SERVICE_REMOTE_ERROR;
}
