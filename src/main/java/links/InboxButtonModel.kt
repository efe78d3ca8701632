package links

/**
 * A link button at the foot of a card: its label and the URL it opens.
 */
data class InboxButtonModel(val text: String, val url: String)
