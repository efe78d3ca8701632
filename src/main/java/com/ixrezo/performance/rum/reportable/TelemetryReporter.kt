/*
 * Reports the app startup duration to the external telemetry service as a seconds string, tagged
 * with the generic attributes. It does nothing when no startup metric is present.
 */
package com.ixrezo.performance.rum.reportable

import com.ixrezo.bookings.services.telemetry.ExternalTelemetryService
import com.ixrezo.performance.rum.listener.Metrics
import provider.ServiceProvider
import tracking.BookingSummaryLayout

class TelemetryReporter(
    private val telemetryServiceProvider: ServiceProvider<ExternalTelemetryService>,
) : Reportable {
    override fun report(context: ReporterContext) {
        val startupDurationMs = context.metrics[Metrics.STARTUP.label] ?: return
        // The metric is treated as milliseconds; for example, 1500 becomes 1.5 and is sent as
        // "1.5".
        val durationSeconds = startupDurationMs.toDouble() / 1000.0
        // Attributes with null values are dropped and the rest are turned into strings before
        // being spread as pairs.
        val genericAttrs = context.attributes[BookingSummaryLayout.AttributeType.GENERIC_ATTRIBUTES]
            ?.mapNotNull { (k, v) -> v?.let { k to it.toString() } }
            ?.toMap()
            ?: emptyMap()
        telemetryServiceProvider.get().reportMetric(
            eventName = "AppStartupMeasurementEvent",
            value = durationSeconds.toString(),
            attributes = *genericAttrs.map { it.key to it.value }.toTypedArray(),
        )
    }
}
