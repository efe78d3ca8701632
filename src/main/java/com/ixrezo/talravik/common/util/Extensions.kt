/*
 * Derives an airport label for a suggestion and sends analytics entries to Tracking.
 */
package com.ixrezo.talravik.common.util

import app.content.EventType2
import tracking.Tracking
import com.ixrezo.bookings.data.SuggestionV4
import com.ixrezo.talravik.common.action.TalraVikAnalytics

/**
 * Prefers the airport code, then the region display name, then an empty string.
 */
val SuggestionV4.airportName: String
    get() = hierarchyInfo?.airport?.airportCode ?: regionNames?.displayName ?: ""


fun Tracking.logAnalytics(analytics: List<TalraVikAnalytics>?) {
    analytics?.forEach {
        // linkName is sent as the event name and referrerId as the link name.
        this.trackEvent(it.linkName, it.referrerId, it.eventType.toEventType())
    }
}
fun EventType2?.toEventType(): String = when(this){
    EventType2.CLICK ->  "click"
    EventType2.IMPRESSION -> "impression"
    EventType2.UNKNOWN__, null -> "unknown"
}
