package app.checkout.signal

/**
 * Where the checkout container sends the user when it leaves: confirmation, error page or web view.
 */
enum class CheckoutDestination {
    CONFIRMATION_PAGE,
    ERROR_PAGE,
    WEBVIEW,
}
