package analyticsmodel

/** The analytics of a page as the activities' FAQ gives them: the event and where it is sent from. */
data class AnalyticsData(
    val event: String,
    val channel: String,
    val subChannel: String,
    val brand: String,
    val location: String?,
    val source: String?,
    val pageId: String?,
    val pageType: String?,
)
