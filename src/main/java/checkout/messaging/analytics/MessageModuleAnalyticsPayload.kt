/*
 * Optional error list and price change, each read by buildEvent only for matching event types.
 */
package checkout.messaging.analytics

data class MessageModuleAnalyticsPayload(
    val messageError: List<MessageError>? = null,
    val priceChange: MessagePriceChange? = null,
)
