package pricemodels

/**
 * How a price is presented: a header with an optional message over its line items (a label and,
 * when it has one, its amount).
 */
data class PricePresentation(val header: Header?, val items: List<LineItem>) {
    data class Header(val message: String?)

    data class LineItem(val label: String, val value: String?)
}
