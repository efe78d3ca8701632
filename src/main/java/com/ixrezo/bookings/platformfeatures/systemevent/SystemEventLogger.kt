package com.ixrezo.bookings.platformfeatures.systemevent

/**
 * Logs system events with their key-value data and, for failures, the error.
 */
interface SystemEventLogger {
    fun log(event: SystemEvent, data: Map<String, String> = emptyMap(), error: Throwable? = null)
}
