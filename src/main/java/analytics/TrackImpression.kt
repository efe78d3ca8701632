package analytics

import tracking.Tracking

/**
 * Sends an impression of a sponsored element on [pageName]: its [analytics] reference as the
 * event's name. Nothing is sent when there is none.
 */
fun trackImpression(tracking: Tracking, pageName: String, analytics: String?) {
    if (analytics.isNullOrEmpty()) return
    tracking.trackEvent(analytics, pageName, "Impression")
}
