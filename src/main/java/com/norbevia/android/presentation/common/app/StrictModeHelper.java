package com.norbevia.android.presentation.common.app;

import android.os.StrictMode;

/**
 * Turns on StrictMode's logging of disk and network access on the main thread.
 */
public final class StrictModeHelper {

    private StrictModeHelper() {
    }

    public static void enable() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
    }
}
