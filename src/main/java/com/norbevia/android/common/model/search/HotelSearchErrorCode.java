/*
 * Two error codes, each naming a kind of remote service failure.
 */
package com.norbevia.android.common.model.search;

public enum HotelSearchErrorCode {

    REMOTE_SERVICE_REMOTE_ERROR,
    REMOTE_SERVICE_ACCESS_PROBLEM;

}
