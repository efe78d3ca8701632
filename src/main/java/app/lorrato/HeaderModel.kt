package app.lorrato

/**
 * The price row: what is bought, its total price, and the one text that a screen reader reads for
 * the row.
 */
data class HeaderModel(
    val items: String,
    val totalPrice: String,
    val accessibility: String,
)
