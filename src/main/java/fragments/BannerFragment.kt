package fragments

/** A banner that a screen shows over its content: its [message]. */
data class BannerFragment(val message: String)
