package trackers

/**
 * An impression event's analytics as the server sends them: the event name, the link name (may be
 * absent) and the referrer id.
 */
data class AnalyticsTracker(
    val event: String,
    val linkName: String?,
    val referrerId: String,
)
