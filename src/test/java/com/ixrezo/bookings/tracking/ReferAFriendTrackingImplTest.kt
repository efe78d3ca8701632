/*
 * Checks the payloads the refer-a-friend tracker sends through UISPrimeTracking. A recording fake
 * stores each trackReferrer call as a Sent value and ignores the other two tracking methods, so
 * the list shows only the referrer events, in call order. The test runs a banner view, a
 * share-option click and an invite success, then compares the referrer pair, page identity, parent
 * view and event type.
 */
package com.ixrezo.bookings.tracking

import com.ixrezo.analytics.tracking.data.UISPrimeData
import com.ixrezo.analytics.tracking.uisPrime.EventType
import com.ixrezo.analytics.tracking.uisPrime.UISPrimeTracking
import org.junit.Assert.assertEquals
import org.junit.Test

class ReferAFriendTrackingImplTest {

    /**
     * A data class, so assertEquals compares all four recorded arguments field by field.
     */
    private data class Sent(
        val referrers: List<Pair<String, String>>,
        val pageIdentity: UISPrimeData.PageIdentity,
        val parentView: UISPrimeData.ParentView,
        val eventType: EventType,
    )

    private val sent = mutableListOf<Sent>()

    private val uisPrime = object : UISPrimeTracking {
        override fun trackReferrer(
            referrers: List<Pair<String, String>>,
            pageIdentity: UISPrimeData.PageIdentity,
            parentView: UISPrimeData.ParentView,
            eventType: EventType,
        ) {
            // Appends in call order, so sent[0], sent[1] and sent[2] match the three tracking
            // calls below.
            sent += Sent(referrers, pageIdentity, parentView, eventType)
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

    @Test
    fun tripListBannerAndLandingPageEventsCarryTheirPageAndReferrerIds() {
        val tracking = ReferAFriendTrackingImpl(uisPrime)

        // The banner view is an impression on the trip list page, and its referrer id is reused as
        // the parent view's trace id.
        tracking.onViewRafBannerTripList()
        // The share option name is spliced into the referrer id, here giving the
        // "Invite.sms.clicked" suffix, and the page identity switches to the landing page.
        tracking.onClickAnyShareOption("sms")
        tracking.onInviteSuccess("sms")

        assertEquals(
            Sent(
                listOf("App.TL.RAF.Advocate.tile.viewed" to "RAF Module viewed"),
                UISPrimeData.PageIdentity(10, "U", "App.Trip.List"),
                UISPrimeData.ParentView("RAF Module on Trips List", "App.TL.RAF.Advocate.tile.viewed"),
                EventType.Impression,
            ),
            sent[0],
        )
        assertEquals(
            Sent(
                listOf("App.RAF.AdvocateLanding.Invite.sms.clicked" to "Refer a Friend Invite Clicked"),
                UISPrimeData.PageIdentity(10, "U", "App.RAF.AdvocateLanding"),
                UISPrimeData.ParentView("Refer a Friend Invite Clicked", "App.RAF.AdvocateLanding.Invite.sms.clicked"),
                EventType.Click,
            ),
            sent[1],
        )
        // For the success event only the trace id and event type are checked, and it counts as a
        // Click rather than an impression.
        assertEquals("App.RAF.AdvocateLanding.Invite.sms.success", sent[2].parentView.traceId)
        assertEquals(EventType.Click, sent[2].eventType)
    }
}
