package com.norbevia.android.common.model.search.util;

/**
 * Request code constants for hotel search result list
 */
public enum HotelSearchResultListRequestCode {

    HOTEL_SEARCH_RESULT_LIST_REQUEST_CODE(18);

    private final int code;

    private HotelSearchResultListRequestCode(int code) {
        this.code = code;
    }

    /**
     * Returns the int given to the constant.
     */
    public final int getCode() {

        return code;
    }

}
