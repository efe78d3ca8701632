/*
 * Bundles an interaction event with its session, context and page location, plus optional order,
 * error and trip identifiers.
 */
package app.checkout

import app.content.ContextInput
import app.content.EventName

data class PublishInteractionMutationParams(
    val sessionId: String,
    val eventName: EventName,
    val contextInput: ContextInput,
    val pageLocation: String,
    val orderId: String?,
    val errorToken: String?,
    val tripId: String?
)
