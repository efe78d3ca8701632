package link

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** The text size of a design-system link. */
enum class LinkSize(val fontSize: TextUnit) {
    SMALL(14.sp),
    MEDIUM(16.sp),
    LARGE(18.sp),
}
