package app.lorrato

/**
 * The sheet's body: a subheading, the info card's items, the price row and the footer's buttons.
 */
data class ContentUiModel(
    val subHeading: String,
    val items: List<Item>,
    val priceRow: HeaderModel,
    val footerActions: List<FooterAction>,
) {
    /** One line of the info card: the name of its icon and its text. */
    data class Item(val icon: String, val text: String)
}
