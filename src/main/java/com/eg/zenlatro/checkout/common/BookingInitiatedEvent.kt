package com.eg.zenlatro.checkout.common

import app.content.LineOfBusiness

/**
 * Logged when the booking is submitted, or when a submission repeats the last attempt's identifier
 * ([isDuplicateBooking]).
 */
data class BookingInitiatedEvent(
    val checkoutSessionID: String,
    val lineOfBusiness: LineOfBusiness,
    val bookingIdentifier: String,
    val isDuplicateBooking: Boolean = false,
) : CheckoutLogEvent {
    override val message: String = "booking_initiated"

    override val data: Map<String, String?>
        get() = mapOf(
            "checkout_session_id" to checkoutSessionID,
            "line_of_business" to lineOfBusiness.name,
            "booking_identifier" to bookingIdentifier,
            "is_duplicate_booking" to isDuplicateBooking.toString(),
        )
}
