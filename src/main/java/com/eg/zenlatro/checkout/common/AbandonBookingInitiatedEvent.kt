package com.eg.zenlatro.checkout.common

import app.content.LineOfBusiness

/**
 * Logged when the checkout ([moduleName]) starts abandoning its booking, and whether the traveller
 * is leaving for another app or page ([isExternalNavigation]).
 */
data class AbandonBookingInitiatedEvent(
    val moduleName: String,
    val checkoutSessionId: String,
    val lineOfBusiness: LineOfBusiness,
    val isExternalNavigation: Boolean,
) : CheckoutLogEvent {
    override val message: String = "abandon_booking_initiated"

    override val data: Map<String, String?>
        get() = mapOf(
            "module_name" to moduleName,
            "checkout_session_id" to checkoutSessionId,
            "line_of_business" to lineOfBusiness.name,
            "is_external_navigation" to isExternalNavigation.toString(),
        )
}
