package app.checkout.signal

/**
 * Moves a checkout session between its screens. No reader of a session calls a member of it yet.
 */
interface CheckoutNavigator
