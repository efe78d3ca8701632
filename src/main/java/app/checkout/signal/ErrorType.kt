package app.checkout.signal

/**
 * Whether the page can go on after a module's failure.
 */
enum class ErrorType {
    RECOVERABLE,
    NON_RECOVERABLE,
}
