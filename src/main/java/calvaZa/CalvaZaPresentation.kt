/*
 * Bundles the three optional cards produced by the mapper, each of which may be null on its own.
 */
package calvaZa

import app.flights.mapping.PriceMatchPromiseActionableCardData

data class CalvaZaPresentation(
    val toggleableCard: ListingsHeaderArgs?,
    val actionableCard: PriceMatchPromiseActionableCardData?,
    val messagingCard: CalvaZaMessagingCardData?
)
