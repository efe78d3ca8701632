package rumtracking

/**
 * A performance tracking event for the view [viewId] of the page [pageName].
 */
data class TrackingEvent(
    val viewId: String,
    val eventType: EventType2,
    val pageName: String,
    val eventAttributes: Map<EventAttributes.Key, Any> = emptyMap()
)
