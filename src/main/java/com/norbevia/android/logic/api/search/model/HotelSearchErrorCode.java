/*
 * Codes for failures of the remote search service, kept in HotelSearchErrors.searchError.
 */
package com.norbevia.android.logic.api.search.model;

public enum HotelSearchErrorCode {

    REMOTE_SERVICE_REMOTE_ERROR,
    REMOTE_SERVICE_ACCESS_PROBLEM
}
