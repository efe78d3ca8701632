package interaction

/** What a tap on a sponsored link or button does: open the page at [url]. */
data class ClickEvent(val url: String)
