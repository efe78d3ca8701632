package app.ui.text

/**
 * The style of a design-system text: body text, or emphasised (bold) text, each in a theme.
 */
sealed interface TextVariant {
    val theme: TextTheme

    data class Body(override val theme: TextTheme = TextTheme.DEFAULT) : TextVariant

    data class Emphasis(override val theme: TextTheme = TextTheme.DEFAULT) : TextVariant
}
