package badges

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** A badge's text size. */
enum class BadgeSize(val fontSize: TextUnit) {
    LARGE(14.sp),
}
