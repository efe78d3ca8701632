package visibility

/** The measured size of a component in pixels: its height, then its width. */
data class ComponentSize(val height: Int, val width: Int)
