/*
 * Forwards a content result to the event callback as a message, but only for a Message result
 * while the store's current state is not suppressed.
 */
package sellato.content

import tripsmodel.ContentEvent
import tripsmodel.ContentResult
import tripsmodel.ContentStore
import tripsmodel.isSuppressed

internal class CollectResultLambda(private val store: ContentStore, private val onEvent: (ContentEvent) -> Unit) {
    suspend operator fun invoke(result: ContentResult) {
        if (result is ContentResult.Message && !isSuppressed(store.currentState())) {
            onEvent(ContentEvent.ShowMessage(result.message()))
        }
    }
}
