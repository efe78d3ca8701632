package app.checkout.signal

/**
 * What a checkout module's update failed at (or asks of the page): a payment could not be
 * tokenized, the page is to launch its modal again, or the failure can't be recovered from.
 */
enum class ErrorCode {
    TOKENIZE,
    LAUNCH_MODAL,
    UNRECOVERABLE_FAILURE,
}
