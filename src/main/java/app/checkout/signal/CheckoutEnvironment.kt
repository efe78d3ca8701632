package app.checkout.signal

/** The environment of the payment providers' servers that a checkout runs against. */
enum class CheckoutEnvironment {
    SANDBOX,
    PRODUCTION,
}
