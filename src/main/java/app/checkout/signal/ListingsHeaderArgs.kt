package app.checkout.signal

/**
 * The checkout flow that a session runs. No caller in the build reads a member of it.
 */
interface ListingsHeaderArgs
