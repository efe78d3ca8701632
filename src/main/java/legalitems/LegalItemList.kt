package legalitems

/**
 * A link of the checkout's legal disclaimer that opens a sheet of its own: its title and the items
 * it lists, each a page to open in a web view or the rules and restrictions of the booking.
 */
data class LegalItemList(val title: String, val items: List<Item>) {
    data class Item(val text: String, val url: String?, val opensRules: Boolean)
}
