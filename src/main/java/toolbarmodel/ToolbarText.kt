package toolbarmodel

/** A toolbar's texts: its title, subtitle and the scale they are drawn at. */
data class ToolbarText(
    val title: String,
    val subtitle: String = "",
    val textScale: Float = 1f,
)
