/*
 * Two outcome constants, changed (16) and no change (17), each exposing its fixed integer through
 * getCode.
 */
package com.norbevia.common.model.details.local;

public enum HotelDetailsModifToResultListResultCode {
	HOTEL_DETAILS_TO_RESULT_LIST_CHANGED(16),
	HOTEL_DETAILS_TO_RESULT_LIST_NO_CHANGE(17);

	private final int code;

	HotelDetailsModifToResultListResultCode(int code){
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
