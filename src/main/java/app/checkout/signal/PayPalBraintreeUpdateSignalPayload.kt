/*
 * Holds a nullable nonce and a nullable error message as one value.
 */
package app.checkout.signal

public data class PayPalBraintreeUpdateSignalPayload(
    public val nonce: String?,
    public val errorMessage: String?,
)
