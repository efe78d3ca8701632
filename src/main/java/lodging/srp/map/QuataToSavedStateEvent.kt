/*
 * Wraps a SavedStatePayload as a signal published under a fixed string topic.
 */
package lodging.srp.map

import app.signal.Signal as TopicEvent
import listing.SavedStatePayload

internal class QuataToSavedStateEvent(
    override val payload: SavedStatePayload,
) : TopicEvent<String, SavedStatePayload> {

    override val topic: String = "UpdateQuataToSavedState"
}
