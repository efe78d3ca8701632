package links

/** A link of a server-drawn section: its text, the page it opens, and whether that page opens outside the app. */
data class UiLinkAction(val text: String, val url: String, val isExternal: Boolean)
