package app.content

/**
 * The GraphQL enum ProductIdentifierType: the kind of product an identifier names. UNKNOWN__ stands
 * for a kind this build does not know (the only one its callers name).
 */
enum class ProductIdentifierType(val rawValue: String) {
    UNKNOWN__("UNKNOWN__"),
}
