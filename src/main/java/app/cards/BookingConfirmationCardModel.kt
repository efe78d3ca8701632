/*
 * Holds the values shown on a booking confirmation card, built either directly or from a
 * ViewReceiptCard by following its nested accessors down to each value.
 */
package app.cards

import graphql.ViewReceiptCard

data class BookingConfirmationCardModel(
    val title: String,
    val actionText: String,
    val deeplink: String,
    val iconResource: String,
    val linkContentDescription: String? = null,
) {
    val accessibleText: String
        get() = linkContentDescription ?: actionText

    /**
     * Leaves linkContentDescription null, so accessibleText always returns actionText for models
     * built this way.
     */
    constructor(viewReceiptCard: ViewReceiptCard) : this(
        title = viewReceiptCard.c(),
        actionText = viewReceiptCard.b().a().b(),
        deeplink = viewReceiptCard.b().a().a().a().c().a().e(),
        iconResource = viewReceiptCard.a().a().id,
        linkContentDescription = null
    )
}
