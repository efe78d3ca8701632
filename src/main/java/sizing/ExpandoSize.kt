package sizing

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The sizes of a design-system expando's button (its text size).
 */
enum class ExpandoSize(val fontSize: TextUnit) {
    MEDIUM(16.sp),
}
