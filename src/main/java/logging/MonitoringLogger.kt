package logging

import com.eg.calnovan.providers.TelemetryProvider
import telemetry.TelemetryEvent
import telemetry.TelemetryLevel

/**
 * Logs the module monitoring's records to telemetry, each as an event named after its class.
 */
object MonitoringLogger {
    fun log(
        telemetryProvider: TelemetryProvider,
        loggable: Loggable,
    ) {
        telemetryProvider.log(TelemetryEvent(loggable::class.java.simpleName, TelemetryLevel.INFO), loggable.data(), null, null)
    }

    fun logError(
        telemetryProvider: TelemetryProvider,
        loggable: Loggable,
        throwable: Throwable? = null,
    ) {
        telemetryProvider.log(TelemetryEvent(loggable::class.java.simpleName, TelemetryLevel.ERROR), loggable.data(), throwable?.message, throwable)
    }
}
