package links

/** A link beside a form field that explains it: its text and the page it opens. */
data class InfoLink(val text: String, val url: String)
