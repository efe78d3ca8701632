package responsive

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/** The width class of the current window: under 600 dp SMALL, under 840 MEDIUM, under 1240 LARGE, else EXTRA_LARGE. */
@Composable
fun currentResponsiveSize(): ResponsiveSize {
    val width = LocalConfiguration.current.screenWidthDp
    return when {
        width < 600 -> ResponsiveSize.SMALL
        width < 840 -> ResponsiveSize.MEDIUM
        width < 1240 -> ResponsiveSize.LARGE
        else -> ResponsiveSize.EXTRA_LARGE
    }
}
