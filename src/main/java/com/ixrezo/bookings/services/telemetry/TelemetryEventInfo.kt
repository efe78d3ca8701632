package com.ixrezo.bookings.services.telemetry

/**
 * One key-value pair of a system event's data.
 */
data class TelemetryEventInfo(val key: String, val value: String)
