package app.content

/** The GraphQL input ProductInput: a product of the checkout that a message module is asked about. */
data class ProductInput(val productId: String)
