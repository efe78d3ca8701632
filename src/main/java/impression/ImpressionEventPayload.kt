package impression

import com.eg.clickstream.Event

/**
 * A clickstream impression event: what was shown ([event]), the component it was shown in
 * ([eventProperty]) and the user it was shown to ([eventUser]).
 */
data class ImpressionEventPayload(
    val event: ImpressionEvent,
    val eventProperty: ImpressionEventProperty,
    val eventUser: EventUser,
) : Event
