package links

/** A link of a fast track feature: a popup to open ([modal]), a place on the page to jump to ([jumpLink]) or a page to go to ([redirect]). */
data class SimpleLink(val modal: String? = null, val jumpLink: String? = null, val redirect: String? = null)
