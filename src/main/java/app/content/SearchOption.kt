package app.content

/**
 * A named on/off option of a search, as an operation's input.
 */
data class SearchOption(
    val name: String,
    val value: Boolean,
)
