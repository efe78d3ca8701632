package typography

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The kinds of a design-system heading, from the largest: a page's standard heading, a section's,
 * a medium one and a card's.
 */
enum class HeadingType(val fontSize: TextUnit) {
    Standard(24.sp),
    Section(20.sp),
    Medium(18.sp),
    Card(16.sp),
}
