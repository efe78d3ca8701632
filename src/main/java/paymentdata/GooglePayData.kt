package paymentdata

/**
 * A Google Pay payment as the checkout submits it: the encrypted bundle (with the public key it is
 * for), the payer's e-mail, the card's network and description, the billing address and what
 * Google Pay verified.
 */
data class GooglePayData(
    val bundle: String,
    val email: String,
    val cardNetwork: String?,
    val description: String,
    val billingAddress: AncillaryRequest?,
    val cardHolderAuthenticated: Boolean,
    val accountVerified: Boolean,
)
