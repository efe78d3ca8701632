/*
 * Single-constant enum carrying the integer 21, which is fixed at construction and read back
 * through getCode.
 */
package com.norbevia.android.modules.hoteldetails.model.local;

public enum ChangeDetailsFormResultCode {
    CHANGE_DETAILS_FORM_RESULT_CODE(21);

    private final int code;

    private ChangeDetailsFormResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
