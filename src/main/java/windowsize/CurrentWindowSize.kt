package windowsize

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/**
 * The width class of the current window, from its width in dp: under 360 extra small, under 600
 * small (phones), under 840 medium, under 1200 large, else extra large.
 */
@Composable
fun currentWindowSize(): WindowSizeClass {
    val width = LocalConfiguration.current.screenWidthDp
    return when {
        width < 360 -> WindowSizeClass.EXTRA_SMALL
        width < 600 -> WindowSizeClass.SMALL
        width < 840 -> WindowSizeClass.MEDIUM
        width < 1200 -> WindowSizeClass.LARGE
        else -> WindowSizeClass.EXTRA_LARGE
    }
}
