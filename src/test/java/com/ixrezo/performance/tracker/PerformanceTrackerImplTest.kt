/*
 * Checks that a screen's page usable time reaches UIS Prime only once page data for the screen's
 * operation is saved in the repository, and not at the moment the screen is marked usable. The
 * tracker is built from the real reporters and the trace provider from the Dagger module. A fake
 * UIS Prime records what it receives and a silent logger drops every event. After the assertions
 * the test stops the screen's parent span and runs the main looper's pending tasks.
 */
package com.ixrezo.performance.tracker

import android.os.Looper
import com.ixrezo.analytics.tracking.data.UISPrimeData
import com.ixrezo.analytics.tracking.uisPrime.EventType
import com.ixrezo.analytics.tracking.uisPrime.UISPrimeTracking
import com.ixrezo.bookings.androidcommon.performance.ScreenIdentifier
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEvent
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger
import com.ixrezo.performance.tracker.data.ExtensionData
import com.ixrezo.performance.tracker.dagger.PerformanceTrackerProviderModule
import com.ixrezo.performance.tracker.extensions.UisPrimeDataRepository
import com.ixrezo.performance.tracker.providers.DefaultDatadogTraceProvider
import com.ixrezo.performance.tracker.reporters.DatadogReporter
import com.ixrezo.performance.tracker.reporters.FirebasePerformanceMetricsReporter
import com.ixrezo.performance.tracker.reporters.UISPrimePerformanceMetricsReporter
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PerformanceTrackerImplTest {
    /**
     * Ignores every event, so logging has no effect on the outcome.
     */
    private val logger = object : SystemEventLogger {
        override fun log(event: SystemEvent, data: Map<String, String>, error: Throwable?) = Unit
    }
    /**
     * Each trackPageUsableTime call adds one entry pairing the load time with the page identity,
     * so the assertions can check both the number of calls and their values.
     */
    private val usableTimes = mutableListOf<Pair<Long, UISPrimeData.PageIdentity>>()
    private val uisPrime = object : UISPrimeTracking {
        override fun trackReferrer(referrers: List<Pair<String, String>>, pageIdentity: UISPrimeData.PageIdentity, parentView: UISPrimeData.ParentView, eventType: EventType) = Unit
        override fun trackMicroMessageWithReferrer(referrers: List<Pair<String, String>>, microMessages: List<Pair<String, String>>, pageIdentity: UISPrimeData.PageIdentity, parentView: UISPrimeData.ParentView, eventType: EventType) = Unit
        // Only the load time and the identity are kept; nonSupplyOverhead and parentView are not
        // checked.
        override fun trackPageUsableTime(loadTimeInMillis: Long, nonSupplyOverhead: Double?, pageIdentity: UISPrimeData.PageIdentity, parentView: UISPrimeData.ParentView) {
            usableTimes += loadTimeInMillis to pageIdentity
        }
    }
    /**
     * The id is the key in trackedScreens and the name of the parent span that is stopped at the
     * end. The operation name is the key that the repository save uses to reach this screen.
     */
    private val screen = object : ScreenIdentifier {
        override val id = "hotel_pdp"
        override val operationName = "PropertyInfoQuery"
    }

    @Test
    fun thePageUsableTimeGoesToUisPrimeOnceTheScreensPageDataArrives() {
        val repository = UisPrimeDataRepository()
        // The same provider instance goes to DatadogReporter and to the tracker, so both work on
        // one set of spans.
        val provider = PerformanceTrackerProviderModule.providesDatadogTraceProvider(Dispatchers.Main) as DefaultDatadogTraceProvider
        // Dispatchers.Unconfined lets the tracker react to the repository save on the calling
        // thread, before the next assertion runs.
        val tracker = PerformanceTrackerImpl(
            repository,
            FirebasePerformanceMetricsReporter(logger),
            UISPrimePerformanceMetricsReporter(logger, uisPrime),
            DatadogReporter(provider, logger),
            provider,
            Dispatchers.Unconfined
        )
        val page = UISPrimeData.PageIdentity(20, "H", "page.Hotels.Infosite.Information")

        // "gallery" is the only key component. It is never reported ready, and the page usable
        // time is reported without it.
        tracker.screenStart(screen, keyComponentIds = listOf("gallery"))
        // The parent view carries the same trace id, "trace-1", as the page data saved below.
        tracker.updateScreenReportingInfo(screen, UISPrimeData.ParentView("pdp", "trace-1"), page)
        tracker.screenUsable(screen)
        // The screen is already usable, but nothing reaches UIS Prime yet because no page data has
        // arrived.
        assertEquals(emptyList<Pair<Long, UISPrimeData.PageIdentity>>(), usableTimes)

        // Saving under the screen's operation name is what triggers the report.
        repository.save("PropertyInfoQuery", ExtensionData("trace-1", page))
        val tracked = tracker.trackedScreens.getValue("hotel_pdp")
        assertEquals("trace-1", tracked.traceID.value)
        // The reported load time is the usable time minus the start time; for example, a start at
        // 1000 ms and usable at 1600 ms would give 600. Both timestamps were set by screenStart
        // and screenUsable, so the `!!` operators hold.
        assertEquals(listOf(tracked.screenUsableTimeMs!! - tracked.screenStartTimeMs!! to page), usableTimes)

        provider.stopParentSpan("hotel_pdp")
        // Runs whatever the stop posted to the main looper, so it does not run during a later
        // test.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
