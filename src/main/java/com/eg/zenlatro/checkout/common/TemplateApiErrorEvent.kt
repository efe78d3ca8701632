package com.eg.zenlatro.checkout.common

import app.content.LineOfBusiness

/**
 * Logged when the checkout's page template could not be had: the failure's text is the record's
 * [message], and [stateType] names the template error's kind.
 */
data class TemplateApiErrorEvent(
    val checkoutSessionId: String,
    val lineOfBusiness: LineOfBusiness,
    override val message: String,
    val stateType: String,
) : CheckoutLogEvent {
    override val data: Map<String, String?>
        get() = mapOf(
            "checkout_session_id" to checkoutSessionId,
            "line_of_business" to lineOfBusiness.name,
            "state_type" to stateType,
        )
}
