package com.ixrezo.analytics.tracking

/**
 * Writes the analytics code's error and debug messages.
 */
interface Logger {
    fun error(message: String?, throwable: Throwable? = null)
    fun debug(message: String)
}
