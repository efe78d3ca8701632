package linkmodels

/** A loyalty link that opens a dialog: its text, and the dialog's title and paragraphs. */
data class LoyaltyLink(val text: String, val dialogTitle: String, val dialogParagraphs: List<String>)
