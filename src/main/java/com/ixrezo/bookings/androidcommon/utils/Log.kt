/*
 * Passes debug and error lines to Android's log.
 */
package com.ixrezo.bookings.androidcommon.utils

/** Writes to Android's log. */
object Log {
    @JvmStatic
    fun d(tag: String, message: String) {
        android.util.Log.d(tag, message)
    }

    @JvmStatic
    fun e(tag: String, message: String?) {
        // A null message is written as empty.
        android.util.Log.e(tag, message.orEmpty())
    }
}
