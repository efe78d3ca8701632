/*
 * Lists the request codes used to start settings screens for a result and to match their replies.
 */
package com.norbevia.android.modules.settings.common.presenter.util;

public enum SettingsResultCode {
    COUNTRY_CHANGE_RESULT_CODE(1);

    private int code;

    private SettingsResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
