/*
 * Single-constant enum carrying the integer 10, which is fixed at creation and read back through
 * getCode.
 */
package com.norbevia.android.modules.hoteldetails.model.local;

public enum HotelDetailsRequestCode {

    HOTEL_DETAILS_REQUEST_CODE(10);

    private final int code;

    private HotelDetailsRequestCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
