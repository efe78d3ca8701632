package com.eg.zenlatro.checkout.common

import app.content.LineOfBusiness

/**
 * Logged when every module of the booking form has validated: each module's name with its state.
 */
data class ValidationSuccessEvent(
    val checkoutSessionID: String,
    val lineOfBusiness: LineOfBusiness,
    val validationTimes: Map<String, String>,
) : CheckoutLogEvent {
    override val message: String = "validation_success"

    override val data: Map<String, String?>
        get() = mapOf(
            "checkout_session_id" to checkoutSessionID,
            "line_of_business" to lineOfBusiness.name,
            "validation_times" to validationTimes.toString(),
        )
}
