package app.ui.text

import typography.TextTheme

/**
 * The style of a design-system text: body text, or emphasised (bold) text, each in a theme.
 */
sealed interface TextVariant {
    val theme: TextTheme

    data class Body(override val theme: TextTheme = TextTheme.DEFAULT) : TextVariant

    data class Emphasis(override val theme: TextTheme = TextTheme.DEFAULT) : TextVariant
}
