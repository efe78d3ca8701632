package theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The theme's colours in the composition; [BPOTheme] provides them.
 */
val LocalThemeColors = staticCompositionLocalOf { ThemeColors(backgroundDefault = Color.White) }
