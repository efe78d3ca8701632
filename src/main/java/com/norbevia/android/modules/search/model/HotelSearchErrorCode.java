/*
 * Coded hotel search failures, collected in HotelSearchErrors.searchError.
 */
package com.norbevia.android.modules.search.model;

public enum HotelSearchErrorCode {

    REMOTE_SERVICE_REMOTE_ERROR, REMOTE_SERVICE_ACCESS_PROBLEM;
}
