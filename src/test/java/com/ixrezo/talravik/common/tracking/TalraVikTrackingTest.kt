/*
 * Checks the tracker built by AcceptHeadsUpTracking_Factory. Its tracking property forwards
 * trackEvent to the underlying Tracking with the properties rewritten, and the stub records only
 * the properties map of each call.
 */
package com.ixrezo.talravik.common.tracking

import com.eg.clickstream.Event
import com.ixrezo.analytics.tracking.data.UISPrimeData
import com.ixrezo.talravik.acceptChanges.flight.screens.headsUp.tracking.AcceptHeadsUpTracking_Factory
import org.junit.Assert.assertEquals
import org.junit.Test
import tracking.Tracking

class TalraVikTrackingTest {

    @Test
    fun aScreenTrackerSendsItsPageIdentityAndReplacesTheEventsProperty() {
        val sent = mutableListOf<Map<String, String>>()
        val bexTracking = object : Tracking {
            override fun track(event: Event, serverPayload: String?) = Unit
            override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) {
                sent += properties
            }
        }
        val pageIdentity = UISPrimeData.PageIdentity(10, "F", "App.Trips.Flight.Accept.HeadsUp")
        // get() builds the tracker from the two provider lambdas, and its tracking property is the
        // one callers use.
        val tracker = AcceptHeadsUpTracking_Factory.create({ bexTracking }, { pageIdentity }).get()

        // The caller's "&&events" value "old" is passed so that its replacement can be seen.
        tracker.tracking.trackEvent("Accept", "ref.1", "click", mapOf("&&events" to "old", "key" to "v"))

        // "&&events" is overwritten with analytics.micro_messages, other keys pass through, and
        // "&&pageIdentity" is added as JSON of the identity's three fields in the order
        // funnelLocation, lineOfBusiness, pageIdentifier.
        assertEquals(
            listOf(
                mapOf(
                    "&&events" to "analytics.micro_messages",
                    "key" to "v",
                    "&&pageIdentity" to """{"funnelLocation":10,"lineOfBusiness":"F","pageIdentifier":"App.Trips.Flight.Accept.HeadsUp"}"""
                )
            ),
            sent
        )
    }
}
