package typography

import androidx.compose.ui.text.style.TextAlign

/** Body text in the default colour (Primary, Standard) or a secondary colour theme, in a weight. */
sealed class TextVariant : TypographyStyle() {
    override val textAlign: TextAlign get() = TextAlign.Start

    data class Primary(override val weight: TextWeight = TextWeight.NORMAL) : TextVariant() {
        override val theme: TextTheme get() = TextTheme.DEFAULT
    }

    data class Standard(override val weight: TextWeight = TextWeight.NORMAL) : TextVariant() {
        override val theme: TextTheme get() = TextTheme.DEFAULT
    }

    data class Secondary(override val weight: TextWeight = TextWeight.NORMAL, val color: TextTheme = TextTheme.SECONDARY) : TextVariant() {
        override val theme: TextTheme get() = color
    }
}
