/*
 * Holds one constant that carries a fixed int request code for the hotel search result list, read
 * through getCode.
 */
package com.norbevia.android.modules.search.form.presenter.util;

public enum HotelSearchResultListRequestCode {

    HOTEL_SEARCH_RESULT_LIST_REQUEST_CODE(18);

    private final int code;

    HotelSearchResultListRequestCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
