/*
 * Sends one analytics event through the Tracking receiver's track: an ancillary request built from
 * a default action handler and a card model labelled "Product Details".
 */
package cancellationpolicy2

import analytics.ActionHandler2
import analytics.AncillaryRequest
import analytics.CardModel
import tracking.Tracking

object ProductDetailsContent {
    fun Tracking.bindProductDetails() {
        track(
            AncillaryRequest.builder(
                ActionHandler2
                    .builder()
                    .build(),
                CardModel
                    .builder("Product Details")
                    .build()
            ).build()
        )
    }
}
