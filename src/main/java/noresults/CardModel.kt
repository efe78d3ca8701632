package noresults

/** What a no-results view says: its [title] and the [subtitle] under it. */
data class CardModel(val title: String, val subtitle: String?)
