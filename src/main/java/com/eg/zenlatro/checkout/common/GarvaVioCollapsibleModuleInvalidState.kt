package com.eg.zenlatro.checkout.common

import app.content.LineOfBusiness

/**
 * Logged when a collapsible smart-form card ([moduleName]) has neither a traveller nor a heading to
 * show, so its card row stays empty.
 */
data class GarvaVioCollapsibleModuleInvalidState(
    val moduleName: String,
    val checkoutSessionId: String,
    val lineOfBusiness: LineOfBusiness,
) : CheckoutLogEvent {
    override val message: String = "collapsible_module_invalid_state"

    override val data: Map<String, String?>
        get() = mapOf(
            "module_name" to moduleName,
            "checkout_session_id" to checkoutSessionId,
            "line_of_business" to lineOfBusiness.name,
        )
}
