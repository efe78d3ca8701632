package toolbar

/** The kind of toolbar a screen shows. */
enum class ToolbarType {
    STANDARD,
}
