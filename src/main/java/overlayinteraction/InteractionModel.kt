package overlayinteraction

/** The overlay that a interaction event is about, by its [name]. */
data class InteractionModel(val name: String)
