package com.ixrezo.bookings.services.telemetry

/**
 * One system event as the telemetry server takes it: its name, its level's name and its data.
 */
data class DeprecatedTelemetrySystemEvent(
    val eventName: String,
    val level: String,
    val eventInfo: List<TelemetryEventInfo>,
)
