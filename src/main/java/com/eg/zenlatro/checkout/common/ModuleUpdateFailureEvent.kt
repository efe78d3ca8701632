package com.eg.zenlatro.checkout.common

import app.content.LineOfBusiness2

/**
 * Logged when a checkout module's update fails: the module ([linkName]), the kind of update, the
 * checkout session, the line of business, the server's error messages and the failure's description.
 */
data class ModuleUpdateFailureEvent(
    val linkName: String,
    val updateType: String,
    val checkoutSessionId: String,
    val lineOfBusiness: LineOfBusiness2,
    val errors: List<String>,
    val errorDescription: String,
) : CheckoutLogEvent {
    override val message: String = "module_update_failure"

    override val data: Map<String, String?>
        get() = mapOf(
            "module_name" to linkName,
            "update_type" to updateType,
            "checkout_session_id" to checkoutSessionId,
            "line_of_business" to lineOfBusiness.rawValue,
            "errors" to errors.joinToString(","),
            "error_description" to errorDescription,
        )
}
