package com.eg.zenlatro.checkout.common

import app.content.LineOfBusiness

/** Logged when the traveller turns a checkout module's switch ([moduleName], in its form [variant]) on or off. */
data class ModuleToggleClickedEvent(
    val moduleName: String,
    val variant: String,
    val checkoutSessionId: String,
    val isChecked: Boolean,
    val lineOfBusinessDomain: LineOfBusiness,
) : CheckoutLogEvent {
    override val message: String = "module_toggle_clicked"

    override val data: Map<String, String?>
        get() = mapOf(
            "module_name" to moduleName,
            "variant" to variant,
            "checkout_session_id" to checkoutSessionId,
            "is_checked" to isChecked.toString(),
            "line_of_business" to lineOfBusinessDomain.name,
        )
}
