package app.checkout.signal

/**
 * What a checkout session navigates with. No caller in the build asks it for anything yet.
 */
interface CheckoutNavigator
