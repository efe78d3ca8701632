package fragments

import app.content.EventType2

/**
 * An analytics event the server attaches to a dialog or button: its link name, referrer id and
 * event type.
 */
data class AnalyticsEvent(val linkName: String, val referrerId: String, val eventType: EventType2?)
