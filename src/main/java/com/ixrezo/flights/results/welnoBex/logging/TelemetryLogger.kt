/*
 * Adapts the results Logger interface onto the flights telemetry logger. Each log call becomes one
 * anonymous system event named by the message. Its level is translated through LogLevels.mapping,
 * and at most one key-value pair is attached.
 */
package com.ixrezo.flights.results.welnoBex.logging

import com.ixrezo.bookings.platformfeatures.systemevent.SystemEvent
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogLevel
import com.ixrezo.flights.results.common.logger.KeyValue
import com.ixrezo.flights.results.common.logger.LogLevel
import com.ixrezo.flights.results.common.logger.Logger
import com.ixrezo.flights.shared.telemetry.FlightsTelemetryLogger

class TelemetryLogger(private val flightsTelemetryLogger: FlightsTelemetryLogger) : Logger {
    override fun log(level: LogLevel, message: String, vararg keyValues: KeyValue<out Any>) {
        // Copied to a local because inside the anonymous SystemEvent the name level refers to the
        // event's own property, which would shadow the parameter.
        val logLevel = level
        // Only the first key-value pair, if any, is forwarded to telemetry
        flightsTelemetryLogger.log(
            object : SystemEvent {
                override val name: String = message
                // Any level with no entry in the mapping is sent as INFO.
                override val level: SystemEventLogLevel = LogLevels.mapping[logLevel] ?: SystemEventLogLevel.INFO
            },
            keyValues.take(1).associate { Pair(it.key, it.value.toString()) }
        )
    }
}
