/*
 * Maps a nullable signal-type string to an ErrorCategory; matching is exact and case-sensitive, so
 * null, "offer_changed" or any unlisted text yields UNKNOWN.
 */
package app.checkout.signal

public fun String?.parseSignalType(): ErrorCategory = when (this) {
    "OFFER_CHANGED" -> ErrorCategory.OFFER_CHANGED
    "SESSION_TOKEN_UPDATED" -> ErrorCategory.SESSION_TOKEN_UPDATED
    "PRICE_ADJUSTED" -> ErrorCategory.PRICE_ADJUSTED
    "OPERATION_FAILED" -> ErrorCategory.OPERATION_FAILED
    "SIGNAL_TYPE_INVALID" -> ErrorCategory.SIGNAL_TYPE_INVALID
    "GENERIC_TECHNICAL_ERROR" -> ErrorCategory.GENERIC_TECHNICAL_ERROR
    else -> ErrorCategory.UNKNOWN
}
