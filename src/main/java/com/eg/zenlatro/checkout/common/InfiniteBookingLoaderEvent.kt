package com.eg.zenlatro.checkout.common

import app.content.LineOfBusiness

/**
 * Logged when a module starts validating again for a booking attempt it already validated.
 */
data class InfiniteBookingLoaderEvent(
    val checkoutSessionID: String,
    val lineOfBusiness: LineOfBusiness,
    val bookingIdentifier: String,
    val payloadModuleName: String,
) : CheckoutLogEvent {
    override val message: String = "infinite_booking_loader"

    override val data: Map<String, String?>
        get() = mapOf(
            "checkout_session_id" to checkoutSessionID,
            "line_of_business" to lineOfBusiness.name,
            "booking_identifier" to bookingIdentifier,
            "payload_module_name" to payloadModuleName,
        )
}
