/*
 * Wraps another Tracking so that each trackEvent call gains an "&&events" entry and the page
 * identity serialized to JSON by Gson, while track calls pass straight through.
 */
package com.ixrezo.talravik.common.tracking

import com.eg.clickstream.Event
import tracking.Tracking
import tracking.TrackingProvider
import com.ixrezo.analytics.tracking.data.UISPrimeData
import com.google.gson.Gson

open class TalraVikTracking(private val bexTracking: Tracking, private val pageIdentity: UISPrimeData.PageIdentity): TrackingProvider {
    override fun getTracking(): Tracking = object : Tracking {
        override fun track(event: Event, serverPayload: String?) = bexTracking.track(event, serverPayload)

        override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) {
            // Right-hand entries win in map addition, so a caller's own "&&events" value is
            // replaced.
            val props = properties + mapOf("&&events" to "analytics.micro_messages")
            val identity = Gson().toJson(pageIdentity)
            // If serialization yields an empty string, the identity key is left out.
            val modifiedProps = if (!identity.isNullOrEmpty()) {
                props + mapOf("&&pageIdentity" to identity)
            } else props
            bexTracking.trackEvent(eventName, linkName, eventType, modifiedProps)
        }
    }
}
