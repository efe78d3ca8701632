package typography

import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** How a design-system text is drawn. */
sealed class TypographyStyle {
    abstract val theme: TextTheme
    abstract val textAlign: TextAlign
    open val weight: TextWeight get() = TextWeight.NORMAL
    open val fontSize: TextUnit get() = 16.sp

    /** Body text in a colour theme, aligned as given. */
    data class Themed(
        override val theme: TextTheme = TextTheme.DEFAULT,
        override val textAlign: TextAlign = TextAlign.Start,
    ) : TypographyStyle()
}
