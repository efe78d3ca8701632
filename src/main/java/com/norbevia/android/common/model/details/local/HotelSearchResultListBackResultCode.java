/*
 * Single-constant enum whose only value reports the fixed integer 17 through getCode().
 */
package com.norbevia.android.common.model.details.local;

public enum HotelSearchResultListBackResultCode {

    HOTEL_SEARCH_RESULT_LIST_BACK_RESULT_CODE;

    private final int code;

    private HotelSearchResultListBackResultCode() {
        code = 17;
    }

    public final int getCode() {
        return code;
    }

}
