package app.checkout.signal

/**
 * Kind of a module's load failure; a non-recoverable one ends the checkout on the error page.
 */
enum class ErrorType2 {
    NON_RECOVERABLE,
}
