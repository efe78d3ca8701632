/*
 * Single-constant enum whose only value reports the fixed integer 10 through getCode().
 */
package com.norbevia.android.common.model.details.local;

public enum HotelDetailsRequestCode {

    HOTEL_DETAILS_REQUEST_CODE;

    private final int code;

    private HotelDetailsRequestCode() {
        code = 10;
    }

    public final int getCode() {
        return code;
    }
}
