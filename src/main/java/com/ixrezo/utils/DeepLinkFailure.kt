package com.ixrezo.utils

import com.ixrezo.bookings.platformfeatures.systemevent.SystemEvent
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogLevel
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger

/** Logged when a link can't be opened. */
object DeepLinkFailure : SystemEvent {
    override val level: SystemEventLogLevel = SystemEventLogLevel.ERROR
}

/**
 * Logs a link of the line of business [lob] that couldn't be opened, with the reason when there is one.
 */
fun logDeepLinkFailure(logger: SystemEventLogger, lob: String, url: String, message: String? = null) {
    val data = mutableMapOf("lob" to lob, "url" to url)
    if (message != null) data["message"] = message
    logger.log(DeepLinkFailure, data)
}
