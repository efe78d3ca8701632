package typography

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** The design system's text styles, by their size and weight. */
enum class EGDSTextStyle(val fontSize: TextUnit, val fontWeight: FontWeight) {
    Heading(20.sp, FontWeight.Bold),
    Subheading(16.sp, FontWeight.Medium),
    Caption(12.sp, FontWeight.Normal),
    Legal(11.sp, FontWeight.Normal),
}
