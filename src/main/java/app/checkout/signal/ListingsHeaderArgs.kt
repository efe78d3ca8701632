package app.checkout.signal

/**
 * The checkout flow a session runs (its `checkoutFlow`). No reader of a session names a member of
 * it yet.
 */
interface ListingsHeaderArgs
