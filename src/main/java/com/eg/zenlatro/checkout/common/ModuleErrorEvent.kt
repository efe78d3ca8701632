package com.eg.zenlatro.checkout.common

import types.LineOfBusiness

/**
 * Logged when a checkout module ([moduleName]) fails to load for the order: the product codes of
 * the errors, the failure's message and whether the module's experiment is on (and, for a module
 * that reports under another name, that name, [linkName]).
 */
data class ModuleErrorEvent(
    val moduleName: String,
    val checkoutSessionId: String,
    val lineOfBusiness: LineOfBusiness?,
    val orderId: String,
    val productCodes: List<String>,
    val errorMessage: String,
    val isExperimentEnabled: Boolean,
    val linkName: String? = null,
) : CheckoutLogEvent {
    override val message: String = "module_error"

    override val data: Map<String, String?>
        get() = mapOf(
            "module_name" to moduleName,
            "checkout_session_id" to checkoutSessionId,
            "line_of_business" to lineOfBusiness?.rawValue,
            "order_id" to orderId,
            "product_codes" to productCodes.joinToString(","),
            "error_message" to errorMessage,
            "is_experiment_enabled" to isExperimentEnabled.toString(),
            "link_name" to linkName,
        )
}
