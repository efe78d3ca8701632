/*
 * Backs each metric with a Firebase Performance trace, keeping running traces in a map keyed by
 * screen id plus metric suffix so that the matching stop call can find and end them.
 */
package com.ixrezo.bookings.performance.tracker

import com.ixrezo.bookings.performance.tracker.model.TrackedScreen
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

class FirebasePerformanceMetricsReporter(systemEventLogger: SystemEventLogger) : PerformanceMetricsReporter(systemEventLogger) {

    internal var trackedScreensTrace: MutableMap<String, Trace> = mutableMapOf()

    override fun startTracking(trackedScreen: TrackedScreen, metricName: String) {
        // For example, HOTEL_PDP with the page load suffix gives hotel_pdp_page_load, and
        // stopTracking must rebuild the identical key.
        val traceKey = trackedScreen.screenId.id + metricName
        val trace = FirebasePerformance.startTrace(traceKey)
        for (entry in trackedScreen.attributes.entries) {
            trace.putAttribute(entry.key, entry.value)
        }
        trackedScreensTrace[traceKey] = trace
    }

    override fun stopTracking(trackedScreen: TrackedScreen, metricName: String) {
        val traceKey = trackedScreen.screenId.id + metricName
        // A stop call with no started trace under this key does nothing.
        trackedScreensTrace[traceKey]?.stop()
        trackedScreensTrace.remove(traceKey)
    }
}
