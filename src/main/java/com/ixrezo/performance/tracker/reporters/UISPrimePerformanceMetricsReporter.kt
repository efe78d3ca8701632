package com.ixrezo.performance.tracker.reporters

import com.ixrezo.analytics.tracking.uisPrime.UISPrimeTracking
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger
import com.ixrezo.performance.tracker.model.TrackedScreen

/**
 * Reports a screen's page usable time to UIS Prime, with the screen's page identity and parent
 * view. The screen itself keeps its start time, so starting a metric sends nothing; UIS Prime
 * takes no time-to-interactive event, so only PUT is sent, and only once the screen's page
 * identity and parent view are known.
 */
class UISPrimePerformanceMetricsReporter(
    systemEventLogger: SystemEventLogger,
    private val uisPrimeTracking: UISPrimeTracking,
) : PerformanceMetricsReporter(systemEventLogger) {

    override fun startTracking(trackedScreen: TrackedScreen, metricName: MetricName) = Unit

    override fun stopTracking(trackedScreen: TrackedScreen, metricName: MetricName) {
        if (metricName != MetricName.PUT_METRIC_NAME) return
        val start = trackedScreen.screenStartTimeMs ?: return
        val usable = trackedScreen.screenUsableTimeMs ?: return
        val pageIdentity = trackedScreen.pageIdentity ?: return
        val parentView = trackedScreen.parentView.value ?: return
        uisPrimeTracking.trackPageUsableTime(usable - start, null, pageIdentity, parentView)
    }
}
