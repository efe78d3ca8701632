package com.eg.zenlatro.checkout.common

import app.content.LineOfBusiness

/**
 * Logged when the checkout ([moduleName]) books again after a failed booking, with that failure's
 * token.
 */
data class UpdateAndBookMutationInitiatedEvent(
    val moduleName: String,
    val checkoutSessionId: String,
    val lineOfBusiness: LineOfBusiness,
    val errorToken: String,
) : CheckoutLogEvent {
    override val message: String = "update_and_book_mutation_initiated"

    override val data: Map<String, String?>
        get() = mapOf(
            "module_name" to moduleName,
            "checkout_session_id" to checkoutSessionId,
            "line_of_business" to lineOfBusiness.name,
            "error_token" to errorToken,
        )
}
