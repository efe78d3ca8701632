/*
 * Two-constant enum in which CHANGED reports 16 and NO_CHANGE reports 17; getCode() returns the
 * integer each constant passes to the constructor.
 */
package com.norbevia.android.common.model.details.local;

public enum HotelDetailsModifToResultListResultCode {
    HOTEL_DETAILS_TO_RESULT_LIST_CHANGED(16),
    HOTEL_DETAILS_TO_RESULT_LIST_NO_CHANGE(17),;

    private final int code;

    private HotelDetailsModifToResultListResultCode(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
