/*
 * Writes the analytics code's messages to Android's log, all under one tag.
 */
package com.ixrezo.analytics.tracking

import android.util.Log

/**
 * The [Logger] on Android's log.
 */
class LoggerProvider : Logger {
    override fun error(message: String?, throwable: Throwable?) {
        // A null message is logged as an empty string.
        Log.e(TAG, message.orEmpty(), throwable)
    }

    override fun debug(message: String) {
        Log.d(TAG, message)
    }

    private companion object {
        const val TAG = "Analytics"
    }
}
