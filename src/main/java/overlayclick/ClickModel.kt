package overlayclick

/** The overlay that a click event is about, by its [name]. */
data class ClickModel(val name: String)
