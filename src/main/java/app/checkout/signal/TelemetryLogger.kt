/*
 * Routes CheckoutLogEvent values to a TelemetryProvider, which defaults to
 * SharedUI.telemetryProvider. Each method builds a TelemetryEvent from the event's message and a
 * level, then forwards the event's data.
 */
package app.checkout.signal

import com.eg.zenlatro.checkout.common.CheckoutLogEvent
import com.eg.calnovan.providers.TelemetryProvider
import sharedui.SharedUI
import telemetry.TelemetryEvent
import telemetry.TelemetryLevel

/**
 * A utility object for logging SharedUI events using the provided TelemetryProvider.
 */
object TelemetryLogger {
    private fun buildLogEvent(eventName: String, logLevel: TelemetryLevel): TelemetryEvent =
        TelemetryEvent(eventName, logLevel)

    /**
     * Logs at ERROR level and passes the event class's simple name as the tag, plus the throwable,
     * which may be null.
     */
    fun logError(
        logger: TelemetryProvider = SharedUI.telemetryProvider,
        logEvent: CheckoutLogEvent,
        throwable: Throwable? = null
    ) {
        logger.log(
            buildLogEvent(logEvent.message, TelemetryLevel.ERROR),
            logEvent.data,
            logEvent::class.java.simpleName,
            throwable
        )
    }

    /**
     * Mirrors logError at INFO level, but calls log with three arguments and no throwable.
     */
    fun logInfo(
        logger: TelemetryProvider = SharedUI.telemetryProvider,
        logEvent: CheckoutLogEvent
    ) {
        logger.log(
            buildLogEvent(logEvent.message, TelemetryLevel.INFO),
            logEvent.data,
            logEvent::class.java.simpleName
        )
    }

    /**
     * Sends [event] as a telemetry event (its message and data), not as a log line.
     */
    fun logEvent(
        telemetryProvider: TelemetryProvider = SharedUI.telemetryProvider,
        event: CheckoutLogEvent,
    ) {
        // Calls logEvent rather than log and sends no class name, always at INFO level.
        telemetryProvider.logEvent(buildLogEvent(event.message, TelemetryLevel.INFO), event.data)
    }
}
