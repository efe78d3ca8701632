/*
 * Single-constant enum whose only value reports the fixed integer 21 through getCode().
 */
package com.norbevia.android.common.model.details.local;

public enum ChangeDetailsFormResultCode {

    CHANGE_DETAILS_FORM_RESULT_CODE;

    private final int code;

    private ChangeDetailsFormResultCode() {
        code = 21;
    }

    public final int getCode() {
        return code;
    }
}
