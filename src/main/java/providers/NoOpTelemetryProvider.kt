/*
 * Implements TelemetryProvider with both logging methods returning Unit, so every event, its data,
 * message and throwable are dropped.
 */
package providers

import com.eg.calnovan.providers.TelemetryProvider
import telemetry.TelemetryEvent

/**
 * Logs nothing.
 */
class NoOpTelemetryProvider : TelemetryProvider {
    override fun log(event: TelemetryEvent, data: Map<String, String?>?, message: String?, throwable: Throwable?) = Unit

    override fun logEvent(event: TelemetryEvent, data: Map<String, String?>) = Unit
}
