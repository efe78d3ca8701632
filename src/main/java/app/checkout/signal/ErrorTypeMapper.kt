/*
 * Converts error codes into ErrorCategory values, either from an ErrorCode2 value or from a raw
 * name string, and falls back to UNKNOWN whenever neither path finds a match.
 */
package app.checkout.signal

import notificationmodel.ErrorCode2

/**
 * Each listed code maps to the category of the same name; any other code falls into the else
 * branch and yields UNKNOWN.
 */
internal fun ErrorCode2.toErrorType(): ErrorCategory = when (this) {
    ErrorCode2.PRICE_CHANGED -> ErrorCategory.PRICE_CHANGED
    ErrorCode2.OFFER_ADDED -> ErrorCategory.OFFER_ADDED
    ErrorCode2.PRICE_ADJUSTED -> ErrorCategory.PRICE_ADJUSTED
    ErrorCode2.BOOKING_SUCCESS -> ErrorCategory.BOOKING_SUCCESS
    ErrorCode2.DUPLICATE_REQUEST -> ErrorCategory.DUPLICATE_REQUEST
    ErrorCode2.INVALID_EMAIL -> ErrorCategory.INVALID_EMAIL
    ErrorCode2.OFFER_REMOVED -> ErrorCategory.OFFER_REMOVED
    ErrorCode2.OFFER_UNAVAILABLE -> ErrorCategory.OFFER_UNAVAILABLE
    ErrorCode2.PAYMENT_ERROR -> ErrorCategory.PAYMENT_ERROR
    ErrorCode2.UNRECOVERABLE_FAILURE -> ErrorCategory.UNRECOVERABLE_FAILURE
    ErrorCode2.OPERATION_FAILED -> ErrorCategory.OPERATION_FAILED
    ErrorCode2.PAYMENT_METHOD_UPDATED -> ErrorCategory.PAYMENT_METHOD_UPDATED
    else -> ErrorCategory.UNKNOWN
}

internal fun String.parseErrorType(): ErrorCategory {
    return try {
        // Needs the exact, case-sensitive constant name: "PRICE_CHANGED" gives PRICE_CHANGED,
        // while "price_changed" throws IllegalArgumentException and becomes UNKNOWN.
        enumValueOf<ErrorCategory>(this)
    } catch (e: Exception) {
        ErrorCategory.UNKNOWN
    }
}
