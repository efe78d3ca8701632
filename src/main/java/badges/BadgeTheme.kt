package badges

import androidx.compose.ui.graphics.Color

/** A badge's colours: its background and its text. */
enum class BadgeTheme(val background: Color, val text: Color) {
    Positive(Color(0xFFDDF5E5), Color(0xFF0A6B2E)),
}
