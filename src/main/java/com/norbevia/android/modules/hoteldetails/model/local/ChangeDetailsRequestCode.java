/*
 * Single-constant enum carrying the integer 11, which is fixed when the constant is created and
 * read via getCode.
 */
package com.norbevia.android.modules.hoteldetails.model.local;

public enum ChangeDetailsRequestCode {

    CHANGE_DETAILS_REQUEST_CODE(11);

    private final int code;

    private ChangeDetailsRequestCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
