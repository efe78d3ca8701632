/*
 * Names the three page kinds a deeplink can target: home, search and hotel details.
 */
package com.norbevia.common.model.common.deeplink;

public enum DeeplinkType {
	
	HOME, SEARCH, HOTEL_DETAILS
	
}
