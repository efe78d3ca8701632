/*
 * Reports screen metrics as Datadog child spans under the screen's parent span, named by the
 * metric's short name and tagged with the screen id.
 */
package com.ixrezo.performance.tracker.reporters

import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger
import com.ixrezo.performance.tracker.model.TrackedScreen
import com.ixrezo.performance.tracker.providers.DatadogTraceProvider
import com.ixrezo.performance.tracker.providers.DefaultDatadogTraceProvider

class DatadogReporter(
    private val datadogTraceProvider: DatadogTraceProvider,
    systemEventLogger: SystemEventLogger
) : PerformanceMetricsReporter(systemEventLogger) {
    override fun startTracking(trackedScreen: TrackedScreen, metricName: MetricName) {
        // Both methods act only when the provider is a DefaultDatadogTraceProvider; any other
        // implementation receives no calls.
        val screenId = trackedScreen.screenId.id
        (datadogTraceProvider as? DefaultDatadogTraceProvider)?.startSpan(
                parentSpanName = screenId,
                childSpanName = metricName.shortName,
                tags = mapOf("screen_id" to screenId)
        )
    }

    /**
     * The child key is rebuilt from the same screen id and short name, so it matches the key
     * startTracking stored.
     */
    override fun stopTracking(trackedScreen: TrackedScreen, metricName: MetricName) {
        (datadogTraceProvider as? DefaultDatadogTraceProvider)?.stopSpan(
                parentSpanName = trackedScreen.screenId.id,
                childSpanName = metricName.shortName
        )
    }
}
