package app.content

/**
 * The GraphQL input that names a product: the account's identifier of it and its kind.
 */
data class ProductIdentifier(
    val accountIdentifier: String,
    val productType: ProductIdentifierType,
)
