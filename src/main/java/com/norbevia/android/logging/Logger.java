/*
 * Static wrappers over Android's Log that write each message at a fixed priority under the
 * caller's tag. log, debug and info pass the message through format so arguments are substituted;
 * warn and the error forms write it unformatted, turning a null message into the text "null".
 */
package com.norbevia.android.logging;

import android.util.Log;

/**
 * The older screens' log: each call names its tag; a message with arguments is a
 * {@link String#format} pattern, one without is written as it is.
 */
public final class Logger {

    /**
     * Tag for logException, which takes none from the caller.
     */
    private static final String DEFAULT_TAG = "Hotels";

    private Logger() {
    }

    /**
     * Writes at info priority, exactly as info does.
     */
    public static void log(String tag, String message, Object... args) {
        Log.i(tag, format(message, args));
    }

    public static void debug(String tag, String message, Object... args) {
        Log.d(tag, format(message, args));
    }

    public static void info(String tag, String message, Object... args) {
        Log.i(tag, format(message, args));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }

    public static void e(String tag, String message) {
        error(tag, message);
    }

    public static void logException(String message, Throwable throwable) {
        Log.e(DEFAULT_TAG, String.valueOf(message), throwable);
    }

    /**
     * With no arguments the message is written as given, so a '%' in it is never read as a
     * specifier; with arguments a mismatched pattern throws, e.g. format("%d", "x") raises
     * IllegalFormatConversionException.
     */
    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? String.valueOf(message) : String.format(message, args);
    }
}
