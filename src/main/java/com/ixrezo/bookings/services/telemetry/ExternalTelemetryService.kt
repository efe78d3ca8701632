package com.ixrezo.bookings.services.telemetry

/**
 * Sends a named metric, with its value as text and (name, value) attributes, to the telemetry
 * service.
 */
interface ExternalTelemetryService {
    fun reportMetric(eventName: String, value: String, vararg attributes: Pair<String, String>)
}
