/*
 * Drives the flights tracking helper with fakes for UIS Prime, parent views and page identity. A
 * click tracked before any extensions arrive is dropped, not queued for later. Once the extensions
 * carry a trace id, each referrer pair goes out as its own click. An event sent through the
 * helper's tracking goes out as a referrer with an empty value and the matching event type. The
 * page identity comes from the leg number set earlier, and the parent view comes from the trace
 * id.
 */
package com.ixrezo.flights.results.common.presentation.tracking

import com.ixrezo.analytics.tracking.data.UISPrimeData
import com.ixrezo.analytics.tracking.helpers.ParentViewProvider
import com.ixrezo.analytics.tracking.uisPrime.EventType
import com.ixrezo.analytics.tracking.uisPrime.UISPrimeTracking
import com.ixrezo.flights.shared.tracking.FlightsPageIdentityProvider
import org.junit.Assert.assertEquals
import org.junit.Test

class FlightsTrackingHelperTest {

    /**
     * Each call is stored as a list of its arguments, so whole calls can be compared by equality.
     */
    private val sent = mutableListOf<List<Any>>()

    private val uisPrime = object : UISPrimeTracking {
        override fun trackReferrer(
            referrers: List<Pair<String, String>>,
            pageIdentity: UISPrimeData.PageIdentity,
            parentView: UISPrimeData.ParentView,
            eventType: EventType,
        ) {
            // Only trackReferrer records anything; the other two methods are no-ops.
            sent += listOf(referrers, pageIdentity, parentView, eventType)
        }

        override fun trackMicroMessageWithReferrer(
            referrers: List<Pair<String, String>>,
            microMessages: List<Pair<String, String>>,
            pageIdentity: UISPrimeData.PageIdentity,
            parentView: UISPrimeData.ParentView,
            eventType: EventType,
        ) = Unit

        override fun trackPageUsableTime(
            loadTimeInMillis: Long,
            nonSupplyOverhead: Double?,
            pageIdentity: UISPrimeData.PageIdentity,
            parentView: UISPrimeData.ParentView,
        ) = Unit
    }

    private val parentViews = object : ParentViewProvider {
        override fun getParentView(traceIdOfTheView: String) = UISPrimeData.ParentView("view", traceIdOfTheView)
        // Reads the trace id from the "traceId" key, or uses "none" when it is missing.
        override fun getParentView(extensions: Map<String, Any>?) =
            UISPrimeData.ParentView("view", extensions?.get("traceId")?.toString() ?: "none")
    }

    private val pages = object : FlightsPageIdentityProvider {
        // The identity is built from the leg number, so the expected values show which leg number
        // the helper passed in.
        override fun getResultsPageIdentity(legNumber: Int) = UISPrimeData.PageIdentity(legNumber, "F", "Flight.Results")
    }

    @Test
    fun clicksWaitForExtensionsAndGoOutOnePairAtATime() {
        val helper = FlightsTrackingHelper(uisPrime, parentViews, pages)
        helper.setLegNumber(1)

        helper.trackClickEvent(listOf("a" to "A"))
        // No extensions yet, so nothing is sent, and the later list shows this click is never
        // replayed.
        assertEquals(0, sent.size)

        helper.updateExtensions(mapOf("traceId" to "t-1"))
        helper.trackClickEvent(listOf("a" to "A", "b" to "B"))
        // The event name becomes the referrer key with an empty value, and the type string
        // "Impression" maps to EventType.Impression.
        helper.tracking.trackEvent("c", null, "Impression")

        val page = UISPrimeData.PageIdentity(1, "F", "Flight.Results")
        val view = UISPrimeData.ParentView("view", "t-1")
        assertEquals(
            listOf(
                listOf(listOf("a" to "A"), page, view, EventType.Click),
                listOf(listOf("b" to "B"), page, view, EventType.Click),
                listOf(listOf("c" to ""), page, view, EventType.Impression),
            ),
            sent
        )
    }
}
