package app.checkout.signal

/**
 * What a server-side checkout signal is about (a changed price or offer, an updated session or user
 * state, a failure...): the kinds its senders and readers in the tree name. A signal the program
 * can't place is UNKNOWN.
 */
enum class ErrorCategory {
    BOOKING_SUCCESS,
    BOOKING_SUSPENDED,
    DUPLICATE_REQUEST,
    GENERIC_TECHNICAL_ERROR,
    INVALID_EMAIL,
    MESSAGE_BOARD_EMPTY,
    OFFER_ADDED,
    OFFER_CHANGED,
    OFFER_REMOVED,
    OFFER_UNAVAILABLE,
    OPERATION_FAILED,
    PAYMENT_ERROR,
    PAYMENT_METHOD_UPDATED,
    PDP_BLACKLIST_BOOK,
    PDP_WHITELIST_BOOK,
    PRICE_ADJUSTED,
    PRICE_CHANGED,
    PROMOTION_CHANGED,
    SESSION_TOKEN_UPDATED,
    SIGNAL_TYPE_INVALID,
    UNKNOWN,
    UNRECOVERABLE_FAILURE,
    USER_STATE_UPDATED,
    USER_TIER_UPGRADED,
}
