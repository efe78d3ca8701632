package links

/**
 * Told when the user follows a link or link button of a section (its target URL).
 */
fun interface LinkClickListener {
    fun onLinkClick(url: String)
}
