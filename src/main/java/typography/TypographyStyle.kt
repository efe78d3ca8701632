package typography

import androidx.compose.ui.text.style.TextAlign

/** How a design-system text is drawn. */
sealed class TypographyStyle {
    abstract val theme: TextTheme
    abstract val textAlign: TextAlign

    /** Body text in a colour theme, aligned as given. */
    data class Themed(
        override val theme: TextTheme = TextTheme.DEFAULT,
        override val textAlign: TextAlign = TextAlign.Start,
    ) : TypographyStyle()
}
