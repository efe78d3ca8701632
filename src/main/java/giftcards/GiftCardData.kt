package giftcards

/**
 * What the gift card sheet needs to apply a card: the checkout session it goes to.
 */
data class GiftCardData(val sessionId: String, val sessionToken: String)
