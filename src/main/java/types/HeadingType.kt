package types

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** The heading levels of the design system, from the largest (H1) to the smallest (H7). */
enum class HeadingType(val fontSize: TextUnit) {
    H1(32.sp),
    H2(28.sp),
    H3(24.sp),
    H4(22.sp),
    H5(20.sp),
    H6(18.sp),
    H7(16.sp),
}
