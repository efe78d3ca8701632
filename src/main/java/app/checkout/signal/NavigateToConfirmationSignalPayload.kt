/*
 * Pairs a module name with the order id for navigating to confirmation.
 */
package app.checkout.signal

data class NavigateToConfirmationSignalPayload(
    val moduleName: String,
    val orderId: String
)
