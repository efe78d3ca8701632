package overlayview

/** The overlay that a view event is about, by its [name]. */
data class CardModel(val name: String)
