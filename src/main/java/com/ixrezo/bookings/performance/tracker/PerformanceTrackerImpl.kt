/*
 * Tracks one screen at a time. screenStart replaces the current TrackedScreen and starts both
 * metrics in every reporter. componentReadyForInteraction records ready times and stops
 * time-to-interactive once all key components are ready. screenUsable records the usable time and
 * stops page load tracking. Calls that name a screen other than the current one are logged and
 * ignored, so screenStart must come first.
 */
package com.ixrezo.bookings.performance.tracker

import android.os.SystemClock

import com.ixrezo.bookings.performance.tracker.model.PerformanceTrackerConstants
import com.ixrezo.bookings.performance.tracker.model.PerformanceTrackerWarnLoggerEvent
import com.ixrezo.bookings.performance.tracker.model.ScreenId
import com.ixrezo.bookings.performance.tracker.model.TrackedScreen
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger

/**
 * PerformanceTrackerImpl
 *
 * Entry point and main logic of the Performance Tracker
 */

class PerformanceTrackerImpl(private val systemEventLogger: SystemEventLogger) : PerformanceTracker {

    /**
     * By default this holds a single Firebase reporter; it is internal and mutable.
     */
    internal var performanceMetricsReporters: List<PerformanceMetricsReporter> = listOf(FirebasePerformanceMetricsReporter(systemEventLogger))

    /**
     * This is null until the first screenStart, and each screenStart overwrites it, so later calls
     * for the previous screen fail isCurrentScreen.
     */
    internal var currentTrackedScreen: TrackedScreen? = null

    private val performanceTrackerWarnLoggerEvent = PerformanceTrackerWarnLoggerEvent()

    /**
     * Matches by enum equality; any mismatch, including when no screen has started, logs a warning
     * with the screen id and returns false.
     */
    private fun isCurrentScreen(screenId: ScreenId): Boolean {
        return if (currentTrackedScreen?.screenId == screenId) {
            true
        } else {
            systemEventLogger.log(
                performanceTrackerWarnLoggerEvent, mapOf(
                    PerformanceTrackerConstants.SCREEN_ID to screenId.id,
                    PerformanceTrackerConstants.MESSAGE to "The screen with 'screenId: ${screenId.id}' did not start!"
                )
            )
            false
        }
    }

    override fun componentReadyForInteraction(screenId: ScreenId, componentId: String) {
        val currentTimeMs = SystemClock.elapsedRealtime()
        if (isCurrentScreen(screenId)) {
            currentTrackedScreen?.let {
                it.componentReadyForInteraction(componentId, currentTimeMs)
                // containsAll on an empty list is true, so with no key components every ready call
                // reaches stopTrackingNTTI; with keys [a, b], readying a then b stops it on the
                // second call.
                if (it.screenComponents.keys.containsAll(it.keyComponentIds)) {
                    performanceMetricsReporters.forEach { metricsReporter ->
                        metricsReporter.stopTrackingNTTI(it)
                    }
                }
            }
        }
    }

    override fun screenStart(screenId: ScreenId, attributes: Map<String, String>, keyComponentIds: List<String>) {
        val currentTimeMs = SystemClock.elapsedRealtime()
        val trackedScreen = TrackedScreen(screenId, attributes, keyComponentIds).apply {
            screenStartTimeMs = currentTimeMs
        }
        currentTrackedScreen = trackedScreen
        performanceMetricsReporters.forEach {
            it.startTrackingPUT(trackedScreen)
            it.startTrackingNTTI(trackedScreen)
        }
    }

    override fun screenUsable(screenId: ScreenId) {
        val currentTimeMs = SystemClock.elapsedRealtime()
        if (isCurrentScreen(screenId)) {
            currentTrackedScreen?.screenUsableTimeMs = currentTimeMs
            currentTrackedScreen?.let {
                performanceMetricsReporters.forEach { metricsReporter ->
                    metricsReporter.stopTrackingPUT(it)
                }
            }
        }
    }
}
