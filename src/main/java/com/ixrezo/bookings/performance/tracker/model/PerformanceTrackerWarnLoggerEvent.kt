/*
 * Defines the system event sent to SystemEventLogger for tracker warnings, with its level fixed at
 * WARN.
 */
package com.ixrezo.bookings.performance.tracker.model

import com.ixrezo.bookings.platformfeatures.systemevent.SystemEvent
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogLevel

class PerformanceTrackerWarnLoggerEvent : SystemEvent {
    override val level: SystemEventLogLevel = SystemEventLogLevel.WARN
}
