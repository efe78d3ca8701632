/*
 * Tests how DatadogReporter runs the PUT and NTTI metrics as child spans of the screen's parent
 * span. A stop succeeds only when the TrackedScreen has the timing it needs. Otherwise the
 * reporter logs one warning and the child span stays open. Screen ids with uppercase letters or
 * spaces are rejected with a warning, and no child span is created for them.
 */
package com.ixrezo.performance.tracker.reporters

import android.os.Looper
import com.ixrezo.bookings.androidcommon.performance.ScreenIdentifier
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEvent
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger
import com.ixrezo.performance.tracker.dagger.PerformanceTrackerProviderModule
import com.ixrezo.performance.tracker.model.TrackedScreen
import com.ixrezo.performance.tracker.providers.DefaultDatadogTraceProvider
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DatadogReporterTest {
    private val provider = PerformanceTrackerProviderModule.providesDatadogTraceProvider(Dispatchers.Main) as DefaultDatadogTraceProvider
    private val warnings = mutableListOf<String>()
    private val logger = object : SystemEventLogger {
        override fun log(event: SystemEvent, data: Map<String, String>, error: Throwable?) {
            // Records only the "Message" entry of each logged event, or an empty string when there
            // is none.
            warnings += data["Message"].orEmpty()
        }
    }

    /**
     * Builds a screen identifier for any id; the operation name is the same each time.
     */
    private fun screen(id: String) = object : ScreenIdentifier {
        override val id = id
        override val operationName = "PropertyInfoQuery"
    }

    @After
    fun stopAll() {
        provider.spans.keys.toList().forEach { provider.stopParentSpan(it.removeSuffix("_screen")) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun eachMetricIsAChildSpanOfTheScreenClosedOnlyOnceTheScreenIsValid() {
        val reporter = DatadogReporter(provider, logger)
        provider.startParentSpan("hotel_pdp")
        // This is a reference to the live children map, so later assertions see spans being added
        // and removed.
        val children = provider.spans["hotel_pdp_screen"]!!.childrenSpans
        // The start is set to 1000 ms; gallery is the only key component.
        val screen = TrackedScreen(screen("hotel_pdp"), keyComponentIds = listOf("gallery")).apply { screenStartTimeMs = 1000 }

        reporter.startTrackingPUT(screen)
        reporter.startTrackingNTTI(screen)
        assertEquals(setOf("hotel_pdpput", "hotel_pdpntti"), children.keys)

        reporter.stopTrackingPUT(screen)
        reporter.stopTrackingNTTI(screen)
        // There is no usable time and gallery is not ready, so both stops fail. Both spans stay
        // open and each metric logs one warning.
        assertEquals(setOf("hotel_pdpput", "hotel_pdpntti"), children.keys)
        assertEquals(2, warnings.size)

        // The screen becomes usable 500 ms after its start, and gallery becomes ready after 200
        // ms.
        screen.screenUsableTimeMs = 1500
        screen.componentReadyForInteraction("gallery", 1200)
        reporter.stopTrackingPUT(screen)
        reporter.stopTrackingNTTI(screen)
        // Now both metrics can be computed, so both child spans close.
        assertEquals(emptySet<String>(), children.keys)

        // The parent span exists, so the rejection that follows comes from checking the screen id,
        // not from a missing parent.
        provider.startParentSpan("Hotel PDP")
        reporter.startTrackingPUT(TrackedScreen(screen("Hotel PDP")))
        assertEquals(emptySet<String>(), provider.spans["Hotel PDP_screen"]!!.childrenSpans.keys)
        assertEquals("The 'screenId: Hotel PDP' must be lowercase and without spaces.", warnings.last())
    }
}
