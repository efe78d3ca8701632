package theme

import androidx.compose.ui.graphics.Color

/** The design system's background colours: the page's own, and the secondary one of containers set apart. */
enum class BackgroundTheme(private val value: Color) {
    PRIMARY(Color(0xFFFFFFFF)),
    SECONDARY(Color(0xFFF3F3F5));

    fun color(): Color = value
}
