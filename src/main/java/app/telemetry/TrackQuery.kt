package app.telemetry

import com.eg.calnovan.providers.TelemetryProvider
import telemetry.TelemetryEvent

/** Logs a query's outcome [event] with its [data]. */
fun TelemetryProvider.trackQuery(event: TelemetryEvent, data: Map<String, String?>) = logEvent(event, data)
