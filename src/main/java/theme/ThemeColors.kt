package theme

import androidx.compose.ui.graphics.Color

/**
 * The theme's colours by role.
 */
data class ThemeColors(
    val backgroundDefault: Color,
    val textColor: Color = Color(0xFF1F1F1F),
    val placeholderColor: Color = Color(0xFF6B6B6B),
    val borderColor: Color = Color(0xFF8C8C8C),
    val focusedBorderColor: Color = Color(0xFF1668E3),
)
