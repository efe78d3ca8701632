package typography

import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Text styles by role: body text, a caption (smaller) and a heading (larger), each in a theme and weight. */
sealed class TextStyles(override val fontSize: TextUnit) : TypographyStyle() {
    override val textAlign: TextAlign get() = TextAlign.Start

    data class Body(override val theme: TextTheme = TextTheme.DEFAULT, override val weight: TextWeight = TextWeight.NORMAL) : TextStyles(16.sp)

    data class Caption(override val theme: TextTheme = TextTheme.DEFAULT, override val weight: TextWeight = TextWeight.NORMAL) : TextStyles(12.sp)

    data class Heading(override val theme: TextTheme = TextTheme.DEFAULT, override val weight: TextWeight = TextWeight.NORMAL) : TextStyles(18.sp)
}
