/*
 * Maps each results-logger level onto a system event level, with DEBUG and INFO both becoming
 * INFO.
 */
package com.ixrezo.flights.results.welnoBex.logging

import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogLevel
import com.ixrezo.flights.results.common.logger.LogLevel

object LogLevels {
    val mapping = mapOf(
        LogLevel.DEBUG to SystemEventLogLevel.INFO,
        LogLevel.INFO to SystemEventLogLevel.INFO,
        LogLevel.ERROR to SystemEventLogLevel.ERROR,
        LogLevel.WARN to SystemEventLogLevel.WARN
    )
}
