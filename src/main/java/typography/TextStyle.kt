package typography

import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Text styles by size: legal (small print), compact and expanded (larger, as on tablets). */
sealed class TextStyle(override val fontSize: TextUnit) : TypographyStyle() {
    override val textAlign: TextAlign get() = TextAlign.Start

    data class Legal(override val theme: TextTheme = TextTheme.DEFAULT) : TextStyle(12.sp)

    data class Compact(override val weight: TextWeight = TextWeight.NORMAL, override val theme: TextTheme = TextTheme.DEFAULT) : TextStyle(14.sp)

    data class Expanded(override val weight: TextWeight = TextWeight.NORMAL, override val theme: TextTheme = TextTheme.DEFAULT) : TextStyle(18.sp)
}
