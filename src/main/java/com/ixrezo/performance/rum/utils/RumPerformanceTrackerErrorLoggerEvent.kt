package com.ixrezo.performance.rum.utils

import com.ixrezo.bookings.platformfeatures.systemevent.SystemEvent
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogLevel

/** Logged when a performance event from the RUM monitoring can't be read or passed on. */
object RumPerformanceTrackerErrorLoggerEvent : SystemEvent {
    override val level: SystemEventLogLevel = SystemEventLogLevel.ERROR
}
