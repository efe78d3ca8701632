/*
 * Codes that HotelDetailsRemoteErrors collects in its hotelDetailsErrors list.
 */
package com.norbevia.android.common.model.details;

public enum HotelDetailsErrorCode {
    REMOTE_SERVICE_ACCESS_PROBLEM, REMOTE_SERVICE_REMOTE_ERROR
}
