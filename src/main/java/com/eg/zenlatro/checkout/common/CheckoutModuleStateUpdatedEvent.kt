package com.eg.zenlatro.checkout.common

import app.content.LineOfBusiness

/**
 * Logged each time the booking form's module states change: each module's name with its state's name.
 */
data class CheckoutModuleStateUpdatedEvent(
    val checkoutSessionID: String,
    val lineOfBusiness: LineOfBusiness,
    val moduleStates: Map<String, String>,
) : CheckoutLogEvent {
    override val message: String = "checkout_module_state_updated"

    override val data: Map<String, String?>
        get() = mapOf(
            "checkout_session_id" to checkoutSessionID,
            "line_of_business" to lineOfBusiness.name,
            "module_states" to moduleStates.toString(),
        )
}
