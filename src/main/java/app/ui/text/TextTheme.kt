package app.ui.text

/**
 * The colour theme of a design-system text: the default colour, or the negative (error) one.
 */
enum class TextTheme {
    DEFAULT,
    NEGATIVE,
}
