package analytics

/**
 * A component's clickstream analytics as the server sends them: the [event] to send and the
 * [payload] that goes with it.
 */
data class ClickstreamAnalytics(val event: Event?, val payload: String?) {
    data class Event(val clickstreamEvent: DataResult?)
}
