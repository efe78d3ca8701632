package app.checkout.signal

/**
 * The checkout step at which a module's flow failed: loading the page or booking.
 */
enum class BookingStage {
    PAGE_LOAD,
    BOOKING,
}
