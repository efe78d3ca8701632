package analytics

import tracking.Tracking

/**
 * Sends a click of a sponsored element on [pageName]: its [analytics] reference as the event's
 * name. Nothing is sent when there is none.
 */
fun trackClick(tracking: Tracking, pageName: String, analytics: String?) {
    if (analytics.isNullOrEmpty()) return
    tracking.trackEvent(analytics, pageName, "Click")
}
