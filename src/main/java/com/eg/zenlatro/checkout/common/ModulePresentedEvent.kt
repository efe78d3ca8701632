package com.eg.zenlatro.checkout.common

import app.content.LineOfBusiness

/**
 * Logged when a checkout module ([moduleName]) is shown to the traveller, with whether it is the
 * collapsible form of the module (and, for a module of an order, the order's id; for a module
 * shown in one of its forms, the form's name, [variant]).
 */
data class ModulePresentedEvent(
    val moduleName: String,
    val checkoutSessionId: String,
    val lineOfBusiness: LineOfBusiness,
    val isCollapsibleModule: Boolean = false,
    val orderId: String? = null,
    val variant: String? = null,
) : CheckoutLogEvent {
    override val message: String = "module_presented"

    override val data: Map<String, String?>
        get() = mapOf(
            "module_name" to moduleName,
            "checkout_session_id" to checkoutSessionId,
            "line_of_business" to lineOfBusiness.name,
            "is_collapsible_module" to isCollapsibleModule.toString(),
            "order_id" to orderId,
            "variant" to variant,
        )
}
