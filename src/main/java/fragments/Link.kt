package fragments

/** A link to the page at [url]. */
data class Link(val url: String)
