package com.rallelio.sdk.internal.util;

import android.util.Log;

/**
 * Small helpers of the SDK.
 */
public final class ButtonUtil {

    private ButtonUtil() {
    }

    /** The exception's stack trace as text, with its causes. */
    public static String toString(final Throwable exception) {
        return Log.getStackTraceString(exception);
    }
}
