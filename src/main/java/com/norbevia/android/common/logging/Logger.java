package com.norbevia.android.common.logging;

import timber.log.Timber;

/**
 * Logs a debug message without a tag of its own.
 */
public final class Logger {

    private Logger() {
    }

    public static void log(String message) {
        Timber.d(message);
    }
}
