/*
 * Reports screen metrics as Firebase Performance traces, one per screen and metric, held in
 * trackedScreensTrace between start and stop. startTracking opens a trace carrying the screen's
 * attributes. stopTracking adds component ready times for NTTI, then stops and drops the trace.
 * Both log a warning when the map does not match the call.
 */
package com.ixrezo.performance.tracker.reporters

import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger
import com.ixrezo.performance.tracker.model.TrackedScreen
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

class FirebasePerformanceMetricsReporter(systemEventLogger: SystemEventLogger) : PerformanceMetricsReporter(systemEventLogger) {

    /**
     * Keyed by getTraceName; an entry exists only between a start and the matching stop.
     */
    internal var trackedScreensTrace: MutableMap<String, Trace> = mutableMapOf()

    private fun calculateScreenComponentsTiming(trace: Trace, trackedScreen: TrackedScreen) {
        trackedScreen.calculateComponentsReadyTime().map {
            trace.putMetric(it.key, it.value)
        }
    }

    private fun getTraceName(trackedScreen: TrackedScreen, metricName: MetricName): String {
        // For screen "home" and PUT this gives "home_page_load".
        return trackedScreen.screenId.id + "_" + metricName.longName
    }

    private fun logWarningIfTraceDidNotStart(traceName: String, trackedScreen: TrackedScreen) {
        if (trackedScreensTrace.containsKey(traceName)) {
            return
        }

        systemEventLogger.log(performanceTrackerWarnLoggerEvent, mapOf("ScreenId" to trackedScreen.screenId.id, "Message" to "The trace: '" + traceName + "' did not start"))
    }

    private fun logWarningIfTraceNeverFinished(traceName: String, trackedScreen: TrackedScreen) {
        if (!trackedScreensTrace.containsKey(traceName)) {
            return
        }

        systemEventLogger.log(
                performanceTrackerWarnLoggerEvent,
                mapOf("ScreenId" to trackedScreen.screenId.id, "Message" to "The trace: '" + traceName + "' has already started but never finished")
        )
    }

    override fun startTracking(trackedScreen: TrackedScreen, metricName: MetricName) {
        val traceName: String = getTraceName(trackedScreen, metricName)

        // Checked before the new trace is stored, because the store below overwrites any earlier
        // entry under the same name.
        logWarningIfTraceNeverFinished(traceName, trackedScreen)

        val trace: Trace = FirebasePerformance.startTrace(traceName)

        trackedScreen.attributes.map {
            trace.putAttribute(it.key, it.value)
        }

        trackedScreensTrace[traceName] = trace
    }

    override fun stopTracking(trackedScreen: TrackedScreen, metricName: MetricName) {
        val traceName: String = getTraceName(trackedScreen, metricName)

        logWarningIfTraceDidNotStart(traceName, trackedScreen)
        trackedScreensTrace[traceName]?.let { trace: Trace ->

            if (metricName == MetricName.NTTI_METRIC_NAME) {
                calculateScreenComponentsTiming(trace, trackedScreen)
            }

            trace.stop()
        }

        trackedScreensTrace.remove(traceName)
    }
}
