package typography

import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import types.HeadingSize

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

    /** A title in its weight and colour theme. */
    data class Title(
        override val weight: TextWeight = TextWeight.BOLD,
        override val theme: TextTheme = TextTheme.DEFAULT,
        override val textAlign: TextAlign = TextAlign.Start,
    ) : TypographyStyle() {
        override val fontSize: TextUnit get() = 24.sp
    }

    /** Body text in its weight and colour theme. */
    data class Body(
        override val weight: TextWeight = TextWeight.NORMAL,
        override val theme: TextTheme = TextTheme.DEFAULT,
        override val textAlign: TextAlign = TextAlign.Start,
    ) : TypographyStyle()

    /** A bold heading of a design-system heading size (H3 the largest, 28 sp; H7 the smallest, 16 sp). */
    data class Heading(
        val size: HeadingSize,
        override val theme: TextTheme = TextTheme.DEFAULT,
        override val textAlign: TextAlign = TextAlign.Start,
        override val weight: TextWeight = TextWeight.BOLD,
    ) : TypographyStyle() {
        /** A heading of the middle size (H5) in its own weight. */
        constructor(weight: TextWeight, textAlign: TextAlign = TextAlign.Start) :
            this(HeadingSize.H5, TextTheme.DEFAULT, textAlign, weight)

        override val fontSize: TextUnit get() = (28 - 3 * size.ordinal).sp
    }

    /** Display text, larger than any heading (32 sp), in its weight. */
    data class Display(
        override val weight: TextWeight = TextWeight.BOLD,
        override val theme: TextTheme = TextTheme.DEFAULT,
        override val textAlign: TextAlign = TextAlign.Start,
    ) : TypographyStyle() {
        override val fontSize: TextUnit get() = 32.sp
    }
}
