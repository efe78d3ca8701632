package com.ixrezo.bookings.performance.tracker

import com.ixrezo.bookings.performance.tracker.model.TrackedScreen
import com.ixrezo.bookings.performance.tracker.validation.PerformanceValidator
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger

/**
 * The public start and stop calls pass through the validator first, then hand a metric suffix to
 * the subclass hooks.
 */
abstract class PerformanceMetricsReporter(systemEventLogger: SystemEventLogger) {

    internal var performanceValidator: PerformanceValidator = PerformanceValidator(systemEventLogger)

    /**
     * startTrackingNTTI
     *
     * Called from [PerformanceTrackerImpl.screenStart(screenId, attributes, keyComponentIds)]
     * along with startTrackingPUT function when [PerformanceTracker] starts tracking performance.
     *
     * Starts the NTTI metric tracking from the performance metric service provider.
     *
     * @param [trackedScreen] Screen and its perf attributes in one combined instance.
     */
    fun startTrackingNTTI(trackedScreen: TrackedScreen) {
        // NTTI starts only when the screen declares key components, since without them there is
        // nothing whose readiness could end it.
        if (trackedScreen.keyComponentIds.isNotEmpty() && performanceValidator.validateScreenId(trackedScreen.screenId.id)) {
            startTracking(trackedScreen, NTTI_METRIC_SUFFIX)
        }
    }

    /**
     * startTrackingPUT
     *
     * Called from [PerformanceTrackerImpl.screenStart(screenId, attributes, keyComponentIds)]
     * possibly nearly instantly after [startTrackingNTTI] when [PerformanceTracker] starts tracking performance.
     *
     * Starts the PUT metric tracking from the performance metric service provider.
     *
     * @param [trackedScreen] Screen and its perf attributes in one combined instance.
     */
    fun startTrackingPUT(trackedScreen: TrackedScreen) {
        if (performanceValidator.validateScreenId(trackedScreen.screenId.id)) {
            startTracking(trackedScreen, PUT_METRIC_SUFFIX)
        }
    }

    /**
     * stopTrackingNTTI
     *
     * Called from [PerformanceTrackerImpl.componentReadyForInteraction(screenId, componentId)]
     * once all key components of the screen are ready.
     *
     * Stops the NTTI metric tracking from the performance metric service provider.
     *
     * @param [trackedScreen] Screen and its perf attributes in one combined instance.
     */
    fun stopTrackingNTTI(trackedScreen: TrackedScreen) {
        // This stop is gated by the component check, not by the screen id check used when tracking
        // starts.
        if (performanceValidator.validateScreenComponents(trackedScreen)) {
            stopTracking(trackedScreen, NTTI_METRIC_SUFFIX)
        }
    }

    /**
     * stopTrackingPUT
     *
     * Called from [PerformanceTrackerImpl.screenUsable(screenId)]
     * when the screen becomes usable.
     *
     * Stops the PUT metric tracking from the performance metric service provider.
     *
     * @param [trackedScreen] Screen and its perf attributes in one combined instance.
     */
    fun stopTrackingPUT(trackedScreen: TrackedScreen) {
        // This stop is gated by the whole-screen check.
        if (performanceValidator.validateScreen(trackedScreen)) {
            stopTracking(trackedScreen, PUT_METRIC_SUFFIX)
        }
    }

    /**
     * Actual function that does the work of starting the metric tracking from the performance metric service provider.
     */
    internal abstract fun startTracking(trackedScreen: TrackedScreen, metricName: String)

    /**
     * Actual function that does the work of stopping the metric tracking from the performance metric service provider.
     */
    internal abstract fun stopTracking(trackedScreen: TrackedScreen, metricName: String)

    companion object {

        // These suffixes are appended to the screen id to name the trace, so changing one files
        // later data under a different metric name.
        const val PUT_METRIC_SUFFIX = "_page_load"
        const val NTTI_METRIC_SUFFIX = "_native_time_to_interactive"
    }
}
