package app.checkout.signal

/**
 * Built with no arguments, a request counts as not a duplicate.
 */
data class SubmitBookingRequest(val isDuplicate: Boolean = false, val sessionReset: Boolean = false)
