package analyticsfragments

/**
 * The fragment of an analytics event that the server attaches to a card: the event's referrer id,
 * link name and event type.
 */
data class AnalyticsTracker(
    val referrerId: String,
    val linkName: String,
    val eventType: String?,
)
