package content

/**
 * The payment method that the traveller chose at checkout.
 */
enum class AddressDetails2 {
    BRAINTREE,
    GOOGLE_PAY,
}
