package com.ixrezo.flights.shared.telemetry

import com.ixrezo.bookings.platformfeatures.systemevent.SystemEvent
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger

/** Flights' telemetry: hands each event and its key-value data to the system event log. */
class FlightsTelemetryLogger(private val systemEventLogger: SystemEventLogger) {

    fun log(event: SystemEvent, data: Map<String, String>) {
        systemEventLogger.log(event, data)
    }
}
