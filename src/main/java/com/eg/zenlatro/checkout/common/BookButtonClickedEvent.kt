package com.eg.zenlatro.checkout.common

import app.content.LineOfBusiness

/**
 * Logged when the traveller taps the book button, with the booking attempt's identifier.
 */
data class BookButtonClickedEvent(
    val checkoutSessionID: String,
    val lineOfBusiness: LineOfBusiness,
    val bookingIdentifier: String,
) : CheckoutLogEvent {
    override val message: String = "book_button_clicked"

    override val data: Map<String, String?>
        get() = mapOf(
            "checkout_session_id" to checkoutSessionID,
            "line_of_business" to lineOfBusiness.name,
            "booking_identifier" to bookingIdentifier,
        )
}
