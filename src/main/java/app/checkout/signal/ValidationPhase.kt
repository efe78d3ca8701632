package app.checkout.signal

/**
 * When a module's validation ran: before booking.
 */
enum class ValidationPhase {
    PRE_BOOK_VALIDATION,
}
