package telemetry

import com.eg.calnovan.providers.TelemetryProvider

/** Logs checkout card records through the telemetry provider. */
object TelemetryTracker {
    /**
     * Logs [model] as an info event named after its event name, with its source, component and
     * properties as the event's data.
     */
    fun track(telemetryProvider: TelemetryProvider, model: CardModel) {
        telemetryProvider.logEvent(
            TelemetryEvent(model.eventName, TelemetryLevel.INFO),
            mapOf("source" to model.source, "component" to model.component) + model.properties,
        )
    }
}
