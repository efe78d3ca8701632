package xb0

/**
 * The kind of product that a favourite or a campaign recommendation is about (the GraphQL schema's
 * product type enum): hotels are the campaigns' default filter.
 */
enum class ProductType {
    HOTEL,
}
