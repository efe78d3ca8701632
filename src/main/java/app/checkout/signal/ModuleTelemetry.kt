package app.checkout.signal

import com.eg.calnovan.providers.TelemetryProvider
import com.eg.zenlatro.checkout.common.CheckoutLogEvent
import telemetry.TelemetryEvent
import telemetry.TelemetryLevel

/**
 * Logs the checkout modules' telemetry events through the given [TelemetryProvider]: each record is
 * named by the event's message and carries its data and its class name.
 */
object ModuleTelemetry {
    fun logError(
        telemetryProvider: TelemetryProvider,
        event: CheckoutLogEvent,
        throwable: Throwable? = null,
    ) {
        telemetryProvider.log(
            TelemetryEvent(event.message, TelemetryLevel.ERROR),
            event.data,
            event::class.java.simpleName,
            throwable,
        )
    }

    fun logInfo(
        telemetryProvider: TelemetryProvider,
        event: CheckoutLogEvent,
    ) {
        telemetryProvider.log(
            TelemetryEvent(event.message, TelemetryLevel.INFO),
            event.data,
            event::class.java.simpleName,
        )
    }
}
