/*
 * Sends flights log calls through TelemetryLogger and FlightsTelemetryLogger into a recording
 * system event logger. The first test expects DEBUG to arrive as INFO, the message to become the
 * event name, and only the first key-value to be kept, with its value turned into a string (500
 * becomes "500"). The second test expects a call with no key-values to still send an event, with
 * an empty data map.
 */
package com.ixrezo.flights.results.welnoBex.logging

import com.ixrezo.bookings.platformfeatures.systemevent.SystemEvent
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogLevel
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger
import com.ixrezo.flights.results.common.logger.KeyValue
import com.ixrezo.flights.results.common.logger.LogLevel
import com.ixrezo.flights.shared.telemetry.FlightsTelemetryLogger
import org.junit.Assert.assertEquals
import org.junit.Test

class TelemetryLoggerTest {

    @Test
    fun sendsTheMessageAtTheMappedLevelWithTheFirstKeyValueOnly() {
        val logged = mutableListOf<Pair<SystemEvent, Map<String, String>>>()
        val systemEventLogger = object : SystemEventLogger {
            // The error argument is not recorded.
            override fun log(event: SystemEvent, data: Map<String, String>, error: Throwable?) {
                logged += event to data
            }
        }
        TelemetryLogger(FlightsTelemetryLogger(systemEventLogger))
            .log(LogLevel.DEBUG, "welno bex failed", KeyValue("code", 500), KeyValue("other", "x"))

        assertEquals("welno bex failed", logged.single().first.name)
        assertEquals(SystemEventLogLevel.INFO, logged.single().first.level)
        // The second pair, "other" to "x", is dropped.
        assertEquals(mapOf("code" to "500"), logged.single().second)
    }

    @Test
    fun sendsAMessageWithoutKeyValuesWithNoData() {
        val logged = mutableListOf<Map<String, String>>()
        val systemEventLogger = object : SystemEventLogger {
            override fun log(event: SystemEvent, data: Map<String, String>, error: Throwable?) {
                logged += data
            }
        }
        TelemetryLogger(FlightsTelemetryLogger(systemEventLogger)).log(LogLevel.ERROR, "welno bex failed")

        // Exactly one call, so a call with no data is sent and not skipped.
        assertEquals(listOf(emptyMap<String, String>()), logged)
    }
}
