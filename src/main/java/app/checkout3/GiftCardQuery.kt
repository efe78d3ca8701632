/*
 * Builds the input for a gift card query from two map sources: the gift card request and the
 * context input.
 */
package app.checkout3

import giftcard.GiftCardInput
import kotlinx.coroutines.CoroutineScope
import app.content.ContextInput2
import notificationmodel.GiftCardRequestInput
import queries.BaseQuery
import registry.MapSource

class GiftCardQuery(
    override val scope: CoroutineScope,
    val contextInput: MapSource<ContextInput2>,
    val giftCardRequestInput: MapSource<GiftCardRequestInput>,
    query: GiftCardInput = GiftCardInput(
        requestInput = giftCardRequestInput.value,
        contextInput = contextInput.value
    )
) : BaseQuery<GiftCardInput>(query) {

    /**
     * Discards the previous input and rebuilds it from both sources' current values.
     */
    private fun withContext(it: GiftCardInput) =
        GiftCardInput(
            requestInput = giftCardRequestInput.value,
            contextInput = contextInput.value
        )

    override fun onStart() {
        // On start, this rebuild is handed to the state manager as its query mapping.
        stateManager.mapQuery { withContext(it) }
    }
}
