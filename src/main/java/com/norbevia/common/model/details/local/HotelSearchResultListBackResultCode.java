/*
 * A single constant carrying the fixed integer code 17, returned by getCode.
 */
package com.norbevia.common.model.details.local;

public enum HotelSearchResultListBackResultCode {
	HOTEL_SEARCH_RESULT_LIST_BACK_RESULT_CODE(17);
	
	private final int code;

	HotelSearchResultListBackResultCode(int code){
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
