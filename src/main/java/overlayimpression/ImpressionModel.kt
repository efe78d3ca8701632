package overlayimpression

/** The overlay that a impression event is about, by its [name]. */
data class ImpressionModel(val name: String)
