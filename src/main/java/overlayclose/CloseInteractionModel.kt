package overlayclose

/** The overlay that a close event is about, by its [name]. */
data class CloseInteractionModel(val name: String)
