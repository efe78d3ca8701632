package clickstream

/**
 * A clickstream event that the server attaches to a part of a screen (sent when the part is shown
 * or used): the event's name and its payload as the server gave it.
 */
data class ClickStreamAnalytics(
    val eventName: String,
    val payload: Map<String, Any?> = emptyMap(),
)
