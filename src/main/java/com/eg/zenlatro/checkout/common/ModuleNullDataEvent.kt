package com.eg.zenlatro.checkout.common

import app.content.LineOfBusiness

/** Logged when a checkout module ([moduleName], in its form [variant]) loaded without the data it shows. */
data class ModuleNullDataEvent(
    val moduleName: String,
    val variant: String,
    val checkoutSessionId: String,
    val lineOfBusinessDomain: LineOfBusiness,
) : CheckoutLogEvent {
    override val message: String = "module_null_data"

    override val data: Map<String, String?>
        get() = mapOf(
            "module_name" to moduleName,
            "variant" to variant,
            "checkout_session_id" to checkoutSessionId,
            "line_of_business" to lineOfBusinessDomain.name,
        )
}
