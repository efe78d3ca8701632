package theme

import androidx.compose.ui.graphics.Color

/**
 * The theme's colours by role.
 */
data class ThemeColors(
    val backgroundDefault: Color,
)
