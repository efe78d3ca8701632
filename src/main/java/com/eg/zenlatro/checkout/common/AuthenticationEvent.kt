package com.eg.zenlatro.checkout.common

import app.content.LineOfBusiness

/**
 * Logged with each sign-in state of the checkout's traveller: whether it is the signed-in one
 * ([displayed]).
 */
data class AuthenticationEvent(
    val checkoutSessionId: String,
    val lineOfBusiness: LineOfBusiness,
    val displayed: Boolean,
) : CheckoutLogEvent {
    override val message: String = "authentication"

    override val data: Map<String, String?>
        get() = mapOf(
            "checkout_session_id" to checkoutSessionId,
            "line_of_business" to lineOfBusiness.name,
            "displayed" to displayed.toString(),
        )
}
