package app.socialshare

/**
 * A share button's analytics event: the server's client-side analytics with the event type it
 * gave, or the caller's fallback type.
 */
data class AnalyticsEvent(
    val eventType: String,
    val linkName: String,
    val referrerId: String
)
