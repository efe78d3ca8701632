/*
 * Wraps a recording Tracking in the destination provider for page "123" and sends one event
 * through it. The event must reach the base tracker with its events key replaced, its other
 * properties kept, and a page identity JSON added. The caller's map must stay unchanged.
 */
package com.ixrezo.destination.utils

import com.eg.clickstream.Event
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import tracking.Tracking

class DestinationTrackingProviderFactoryTest {

    @Test
    fun eachEventOfAPageCarriesThatPagesIdentity() {
        val sent = mutableListOf<Map<String, String>>()
        // Only trackEvent records anything; track is a no-op.
        val base = object : Tracking {
            override fun track(event: Event, serverPayload: String?) = Unit

            override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) {
                sent += properties
            }
        }
        val given = mapOf("&&events" to "mine", "linkId" to "42")

        DestinationTrackingProviderFactory(base).createDestinationProvider("123").getTracking()
            .trackEvent("Tap", "link", "Click", given)

        val properties = sent.single()
        assertEquals("analytics.micro_messages", properties["&&events"])
        assertEquals("42", properties["linkId"])
        val identity = properties.getValue("&&pageIdentity")
        assertTrue(identity, "\"pageIdentifier\":\"App.Wishlist.Destination.123\"" in identity)
        assertTrue(identity, "\"funnelLocation\":10" in identity && "\"lineOfBusiness\":\"U\"" in identity)
        // The wrapper must build a new map and must not write into the one it was given.
        assertEquals("mine", given["&&events"])
    }
}
