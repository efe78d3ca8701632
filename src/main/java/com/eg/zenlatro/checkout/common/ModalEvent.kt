package com.eg.zenlatro.checkout.common

import app.content.LineOfBusiness2

/**
 * Logged when a checkout module's modal (the Google Pay sheet, say) ends: the module, what happened
 * ([name]), the checkout session and the line of business.
 */
data class ModalEvent(
    val module: String,
    val name: String,
    val checkoutSessionId: String,
    val lineOfBusiness: LineOfBusiness2,
) : CheckoutLogEvent {
    override val message: String = "module_modal"

    override val data: Map<String, String?>
        get() = mapOf(
            "module_name" to module,
            "modal_event" to name,
            "checkout_session_id" to checkoutSessionId,
            "line_of_business" to lineOfBusiness.rawValue,
        )
}
