package clickstream5

/**
 * The line of business of the page a map event comes from, sent by name as page_product_line.
 */
enum class AncillaryCardContent {
    Activity,
    Car,
    Cruise,
    Flight,
    GroundTransportation,
    Lodging,
    Package,
    Rail,
}
