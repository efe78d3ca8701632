package com.eg.calnovan.providers

import telemetry.TelemetryEvent

/**
 * Sends the features' telemetry records to the company's log.
 */
interface TelemetryProvider {
    /**
     * Logs [event] with its [data]; an error also gives its [message] and [throwable].
     */
    fun log(
        event: TelemetryEvent,
        data: Map<String, String?>? = null,
        message: String? = null,
        throwable: Throwable? = null,
    )

    /**
     * Logs [event] with its [data].
     */
    fun logEvent(event: TelemetryEvent, data: Map<String, String?>)
}
