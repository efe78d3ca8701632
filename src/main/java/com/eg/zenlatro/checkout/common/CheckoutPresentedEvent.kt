package com.eg.zenlatro.checkout.common

import app.content.LineOfBusiness

/**
 * Logged once the booking form shows all its modules, with the time the page took.
 */
data class CheckoutPresentedEvent(
    val checkoutSessionID: String,
    val lineOfBusiness: LineOfBusiness,
    val pageLoadTimeMs: Long,
    val garvavioShown: Boolean,
) : CheckoutLogEvent {
    override val message: String = "checkout_presented"

    override val data: Map<String, String?>
        get() = mapOf(
            "checkout_session_id" to checkoutSessionID,
            "line_of_business" to lineOfBusiness.name,
            "page_load_time_ms" to pageLoadTimeMs.toString(),
            "garvavio_shown" to garvavioShown.toString(),
        )
}
