package clickstream.schema

/**
 * The line of business of the page an event comes from, sent by name as page_product_line.
 */
enum class PageProductLine {
    Activity,
    Car,
    Cruise,
    Flight,
    GroundTransportation,
    Lodging,
    Package,
    Rail,
}
