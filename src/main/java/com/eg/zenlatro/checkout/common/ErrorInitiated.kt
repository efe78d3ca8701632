package com.eg.zenlatro.checkout.common

import app.content.LineOfBusiness

/**
 * Logged when the checkout sends the traveller to its error page: the failure ([errorType]), the
 * page section it belongs to and the token of the last booking error.
 */
data class ErrorInitiated(
    val checkoutSessionId: String,
    val lineOfBusiness: LineOfBusiness,
    val errorToken: String?,
    val section: String?,
    val errorMessage: String,
    val errorType: String,
) : CheckoutLogEvent {
    override val message: String = "error_initiated"

    override val data: Map<String, String?>
        get() = mapOf(
            "checkout_session_id" to checkoutSessionId,
            "line_of_business" to lineOfBusiness.name,
            "error_token" to errorToken,
            "section" to section,
            "error_message" to errorMessage,
            "error_type" to errorType,
        )
}
