/*
 * Result code, value 1, that the destination screen sets before it finishes.
 */
package com.norbevia.android.modules.search.destination.presenter.util;

public enum DestinationResultCode {
    DESTINATION_CHANGED_RESULT_CODE(1);

    private int code;

    DestinationResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
