/*
 * Two result codes, 16 for a changed result list and 17 for no change; getCode returns each one's
 * integer.
 */
package com.norbevia.android.logic.api.hoteldetails.model.local;

public enum HotelDetailsModifyToResultListResultCode {
    HOTEL_DETAILS_TO_RESULT_LIST_CHANGED(16),
    HOTEL_DETAILS_TO_RESULT_LIST_NO_CHANGE(17);

    private final int code;

    HotelDetailsModifyToResultListResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
