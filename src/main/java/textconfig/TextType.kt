package textconfig

import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** The kind of a design-system text: a heading or body text, at a weight and alignment. */
sealed class TextType(val weight: TextWeight, val align: TextAlign, val fontSize: TextUnit) {
    class Heading(weight: TextWeight = TextWeight.BOLD, align: TextAlign = TextAlign.Start) :
        TextType(weight, align, 18.sp)

    class Body(weight: TextWeight = TextWeight.NORMAL, align: TextAlign = TextAlign.Start) :
        TextType(weight, align, 14.sp)
}
