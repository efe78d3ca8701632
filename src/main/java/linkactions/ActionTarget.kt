package linkactions

/** Where a banner's link leads: the page at [url]. */
data class ActionTarget(val url: String)
