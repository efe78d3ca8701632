/*
 * Price change origin and type that buildEvent copies into price-change events.
 */
package checkout.messaging.analytics

data class MessagePriceChange(
    val origin: String,
    val type: String?
)
