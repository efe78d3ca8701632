package notificationmodel

/**
 * The GraphQL enum of a checkout operation's error codes (a price change, an offer added or removed,
 * a failed payment...); UNKNOWN__ stands for a code this client does not know.
 */
enum class ErrorCode2 {
    PRICE_CHANGED,
    OFFER_ADDED,
    PRICE_ADJUSTED,
    BOOKING_SUCCESS,
    DUPLICATE_REQUEST,
    INVALID_EMAIL,
    OFFER_REMOVED,
    OFFER_UNAVAILABLE,
    PAYMENT_ERROR,
    UNRECOVERABLE_FAILURE,
    OPERATION_FAILED,
    PAYMENT_METHOD_UPDATED,
    UNKNOWN__,
}
