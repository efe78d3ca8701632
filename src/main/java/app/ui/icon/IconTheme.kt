package app.ui.icon

/**
 * The colour theme of a design-system icon: positive for a complete state, negative for an error.
 */
enum class IconTheme {
    POSITIVE,
    NEGATIVE,
}
