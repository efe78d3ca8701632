/*
 * Two constants: CHANGED carries 16 and NO_CHANGE carries 17. getCode returns the number fixed
 * when each constant is created.
 */
package com.norbevia.android.modules.hoteldetails.model.local;

public enum HotelDetailsModifToResultListResultCode {

    HOTEL_DETAILS_TO_RESULT_LIST_CHANGED(16), HOTEL_DETAILS_TO_RESULT_LIST_NO_CHANGE(17);

    private final int code;

    private HotelDetailsModifToResultListResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
