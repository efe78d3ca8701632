package com.eg.zenlatro.checkout.common

import types.LineOfBusiness

/**
 * Logged when a button of the confirmation page is clicked: which one ([checkoutEventName]), in
 * which checkout session and product line, and the route it sends the user to.
 */
data class ConfirmationPageButtonClickEvent(
    val checkoutEventName: String,
    val checkoutSessionId: String,
    val lob: LineOfBusiness,
    val ctaFunctionCallback: String?,
) : CheckoutLogEvent {
    override val message: String = "confirmation_page_button_click"

    override val data: Map<String, String?>
        get() = mapOf(
            "checkout_event_name" to checkoutEventName,
            "checkout_session_id" to checkoutSessionId,
            "lob" to lob.rawValue,
            "cta_function_callback" to ctaFunctionCallback,
        )
}
