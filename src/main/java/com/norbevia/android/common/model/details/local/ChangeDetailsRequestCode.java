/*
 * Single-constant enum whose only value reports the fixed integer 11 through getCode().
 */
package com.norbevia.android.common.model.details.local;

public enum ChangeDetailsRequestCode {

    CHANGE_DETAILS_REQUEST_CODE;

    private final int code;

    private ChangeDetailsRequestCode() {
        code = 11;
    }

    public final int getCode() {
        return code;
    }
}
