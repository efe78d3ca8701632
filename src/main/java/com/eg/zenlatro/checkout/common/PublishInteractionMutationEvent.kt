package com.eg.zenlatro.checkout.common

import app.content.LineOfBusiness

/**
 * Logged with the answer to a reported checkout interaction ([eventName]) of [operationName]: the
 * answer's description and whether it succeeded.
 */
data class PublishInteractionMutationEvent(
    val operationName: String,
    val checkoutSessionId: String,
    val lineOfBusiness: LineOfBusiness,
    val errorToken: String?,
    val orderId: String?,
    val eventName: String,
    val response: String,
    val isSuccess: Boolean,
) : CheckoutLogEvent {
    override val message: String = "publish_interaction_mutation"

    override val data: Map<String, String?>
        get() = mapOf(
            "operation_name" to operationName,
            "checkout_session_id" to checkoutSessionId,
            "line_of_business" to lineOfBusiness.name,
            "error_token" to errorToken,
            "order_id" to orderId,
            "event_name" to eventName,
            "response" to response,
            "is_success" to isSuccess.toString(),
        )
}
