/*
 * Single-constant enum whose constant carries the integer 17; the number is fixed when the
 * constant is created and returned by getCode.
 */
package com.norbevia.android.modules.hoteldetails.model.local;

public enum HotelSearchResultListBackResultCode {

    HOTEL_SEARCH_RESULT_LIST_BACK_RESULT_CODE(17);

    private final int code;

    private HotelSearchResultListBackResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
