package com.norbevia.android.common.logging;

import timber.log.Timber;

/**
 * The older layers' logger: writes a debug message under the caller's tag.
 */
public final class AppLogger {

    private AppLogger() {
    }

    public static void log(String tag, String message) {
        Timber.tag(tag).d(message);
    }

    /**
     * Writes an error with its exception; the message is a format for the arguments.
     */
    public static void log(String tag, String message, Throwable throwable, Object... args) {
        Timber.tag(tag).e(throwable, message, args);
    }
}
