/*
 * A single constant that holds the integer 17, which getCode returns.
 */
package com.norbevia.android.logic.api.hoteldetails.model.local;

public enum HotelSearchResultListBackResultCode {
    HOTEL_SEARCH_RESULT_LIST_BACK_RESULT_CODE(17);

    private final int code;

    HotelSearchResultListBackResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
