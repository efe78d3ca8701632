/*
 * A single constant carrying the fixed integer code 10, returned by getCode.
 */
package com.norbevia.common.model.details.local;

public enum HotelDetailsRequestCode {
	HOTEL_DETAILS_REQUEST_CODE(10);
	
	private final int code;

	HotelDetailsRequestCode(int code){
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
