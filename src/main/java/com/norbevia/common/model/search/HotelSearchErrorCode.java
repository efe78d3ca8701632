/*
 * Codes collected in the searchError list of HotelSearchErrors.
 */
package com.norbevia.common.model.search;

public enum HotelSearchErrorCode {
	REMOTE_SERVICE_REMOTE_ERROR,
	REMOTE_SERVICE_ACCESS_PROBLEM;
}
