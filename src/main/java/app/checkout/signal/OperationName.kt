package app.checkout.signal

/**
 * The checkout operations that telemetry names, with the name they are logged under.
 */
enum class OperationName(val operationName: String) {
    BOOK_PRODUCT_MUTATION("CheckoutBookMutation"),
    GET_SESSION_QUERY("GetSessionQuery"),
}
