package com.eg.zenlatro.checkout.common

import app.content.LineOfBusiness

/**
 * Logged when a checkout action ([operationName] of [moduleName]) was asked for while offline.
 */
data class NoInternetFailureEvent(
    val moduleName: String,
    val checkoutSessionId: String,
    val lineOfBusiness: LineOfBusiness,
    val operationName: String,
) : CheckoutLogEvent {
    override val message: String = "no_internet_failure"

    override val data: Map<String, String?>
        get() = mapOf(
            "module_name" to moduleName,
            "checkout_session_id" to checkoutSessionId,
            "line_of_business" to lineOfBusiness.name,
            "operation_name" to operationName,
        )
}
