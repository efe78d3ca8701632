/*
 * Holds a nullable update payload, two refresh flags that default to true, and Google Pay
 * deselected by default.
 */
package app.checkout.signal

data class CheckoutPlatformUpdateData(
	val payload: String?,
	val updateBookButton: Boolean = true,
	val updateDialogContent: Boolean = true,
	val isGooglePaySelected: Boolean = false,
	val allowedPaymentMethods: String? = null,
)
