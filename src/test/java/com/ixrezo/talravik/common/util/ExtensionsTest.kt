/*
 * Covers two extensions in this package: airportName on SuggestionV4, and logAnalytics on
 * Tracking, whose stub turns each trackEvent call into one space-joined string.
 */
package com.ixrezo.talravik.common.util

import app.content.EventType2
import com.eg.clickstream.Event
import com.ixrezo.bookings.data.SuggestionV4
import com.ixrezo.talravik.common.action.TalraVikAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import tracking.Tracking

class ExtensionsTest {

    @Test
    fun aSuggestionIsNamedByItsAirportCodeThenItsDisplayName() {
        // Without hierarchy info, the region's display name is used.
        val city = SuggestionV4().apply { regionNames = SuggestionV4.RegionNames().apply { displayName = "Seattle, WA" } }
        assertEquals("Seattle, WA", city.airportName)
        // Once an airport code is set, it takes precedence over the display name.
        city.hierarchyInfo = SuggestionV4.HierarchyInfo().apply { airport = SuggestionV4.Airport().apply { airportCode = "SEA" } }
        assertEquals("SEA", city.airportName)
        // With neither one set, the name is an empty string rather than null.
        assertEquals("", SuggestionV4().airportName)
    }

    @Test
    fun eachAnalyticsEntryIsSentUnderItsLinkNameWithItsReferrerAndEventType() {
        val sent = mutableListOf<String>()
        val tracking = object : Tracking {
            override fun track(event: Event, serverPayload: String?) = Unit
            override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) {
                // A null linkName or eventType would show as the text null, so each string shows
                // exactly what was passed.
                sent += "$eventName $linkName $eventType"
            }
        }
        tracking.logAnalytics(
            listOf(
                TalraVikAnalytics("ref.cancel", "Cancel booking", EventType2.CLICK),
                TalraVikAnalytics("ref.shown", "Heads up shown", null),
            ),
        )
        // A null list sends nothing; the expected list holds only the two entries from the first
        // call.
        tracking.logAnalytics(null)
        assertEquals(listOf("Cancel booking ref.cancel click", "Heads up shown ref.shown unknown"), sent)
    }
}
