/*
 * Checks how the performance tracker drives its reporters. Starting a screen starts a page load
 * trace and a time-to-interactive trace. Marking that screen usable stops the page load trace. The
 * time-to-interactive trace stops once the key components listed at start have reported ready.
 * Marking a screen usable that was never started makes no reporter call; it logs one warning
 * naming the screen.
 */
package com.ixrezo.bookings.performance.tracker

import com.ixrezo.bookings.performance.tracker.model.ScreenId
import com.ixrezo.bookings.performance.tracker.model.TrackedScreen
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEvent
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PerformanceTrackerImplTest {

    private val warnings = mutableListOf<Map<String, String>>()
    private val logger = object : SystemEventLogger {
        override fun log(event: SystemEvent, data: Map<String, String>, error: Throwable?) {
            warnings += data
        }
    }
    private val calls = mutableListOf<String>()
    /**
     * Records each start or stop as the verb followed by the screen id and metric name
     * concatenated without a separator. For HOTEL_PDP this gives "start hotel_pdp_page_load".
     */
    private val recorder = object : PerformanceMetricsReporter(logger) {
        override fun startTracking(trackedScreen: TrackedScreen, metricName: String) {
            calls += "start " + trackedScreen.screenId.id + metricName
        }

        override fun stopTracking(trackedScreen: TrackedScreen, metricName: String) {
            calls += "stop " + trackedScreen.screenId.id + metricName
        }
    }

    @Test
    fun startUsableAndKeyComponentsCloseTheirTracesAndOtherScreensOnlyWarn() {
        val tracker = PerformanceTrackerImpl(logger)
        // Reporters are assigned after construction, so they must be set before the first
        // screenStart for its traces to be seen.
        tracker.performanceMetricsReporters = listOf(recorder)

        // The list names the key components that must report ready before time-to-interactive can
        // stop.
        tracker.screenStart(ScreenId.HOTEL_PDP, mapOf("EGTNL" to "1"), listOf("gallery", "price"))
        tracker.screenUsable(ScreenId.HOTELS_SRP)
        tracker.screenUsable(ScreenId.HOTEL_PDP)
        tracker.componentReadyForInteraction(ScreenId.HOTEL_PDP, "gallery")
        tracker.componentReadyForInteraction(ScreenId.HOTEL_PDP, "price")

        assertEquals(
            listOf(
                "start hotel_pdp_page_load",
                "start hotel_pdp_native_time_to_interactive",
                "stop hotel_pdp_page_load",
                "stop hotel_pdp_native_time_to_interactive"
            ),
            calls
        )
        // Only the unstarted HOTELS_SRP produced a warning, and its data carries the id under the
        // ScreenId key.
        assertEquals(listOf("hotels_srp"), warnings.map { it["ScreenId"] })
    }
}
