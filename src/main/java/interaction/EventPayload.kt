package interaction

import com.eg.clickstream.Event

/** A clickstream interaction event: the action taken ([event]) and on which component ([eventProperty]). */
data class EventPayload(
    val event: Event2,
    val eventProperty: EventProperty,
) : Event
