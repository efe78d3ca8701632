/*
 * Defines the shared entry points for screen tracking. Each public start or stop method checks the
 * screen with PerformanceValidator. If the check passes, it hands the screen and a MetricName to
 * the subclass's startTracking or stopTracking. Subclass warnings go through systemEventLogger
 * with performanceTrackerWarnLoggerEvent.
 */
package com.ixrezo.performance.tracker.reporters

import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger
import com.ixrezo.bookings.performance.tracker.model.PerformanceTrackerWarnLoggerEvent
import com.ixrezo.performance.tracker.model.TrackedScreen
import com.ixrezo.performance.tracker.validation.PerformanceValidator

abstract class PerformanceMetricsReporter(var systemEventLogger: SystemEventLogger) {
    internal var performanceValidator: PerformanceValidator = PerformanceValidator(systemEventLogger)
    internal var performanceTrackerWarnLoggerEvent = PerformanceTrackerWarnLoggerEvent()

    fun startTrackingNTTI(trackedScreen: TrackedScreen) {
        // NTTI waits on key components, so a screen with none is not tracked; a PUT start needs
        // only a valid screen id.
        if (trackedScreen.keyComponentIds.isEmpty() || !performanceValidator.validateScreenId(trackedScreen.screenId.id)) {
            return
        }

        startTracking(trackedScreen, MetricName.NTTI_METRIC_NAME)
    }

    fun startTrackingPUT(trackedScreen: TrackedScreen) {
        if (!performanceValidator.validateScreenId(trackedScreen.screenId.id)) {
            return
        }

        startTracking(trackedScreen, MetricName.PUT_METRIC_NAME)
    }

    fun stopTrackingNTTI(trackedScreen: TrackedScreen) {
        // Stops use different checks than starts: NTTI validates the screen's components, and PUT
        // validates the whole screen.
        if (!performanceValidator.validateScreenComponents(trackedScreen)) {
            return
        }

        stopTracking(trackedScreen, MetricName.NTTI_METRIC_NAME)
    }

    fun stopTrackingPUT(trackedScreen: TrackedScreen) {
        if (!performanceValidator.validateScreen(trackedScreen)) {
            return
        }

        stopTracking(trackedScreen, MetricName.PUT_METRIC_NAME)
    }

    internal abstract fun startTracking(trackedScreen: TrackedScreen, metricName: MetricName)
    internal abstract fun stopTracking(trackedScreen: TrackedScreen, metricName: MetricName)

    /**
     * shortName names Datadog child spans; longName forms Firebase trace names.
     */
    enum class MetricName(val shortName: String, val longName: String) {
        PUT_METRIC_NAME("put", "page_load"),
        NTTI_METRIC_NAME("ntti", "native_time_to_interactive"),
    }
}
