package analyticsdata

import app.content.EventType2

/**
 * One analytics event to send: its type, link name and referrer id, with its extra properties
 * (name and value) and the products it concerns.
 */
data class AnalyticsDetails(
    val eventType: EventType2?,
    val linkName: String,
    val referrerId: String,
    val properties: List<Pair<String, String>>,
    val products: List<String>,
)
