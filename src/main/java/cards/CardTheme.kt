package cards

import androidx.compose.ui.graphics.Color

/** The background of a design-system card: primary (white) or secondary (tinted, as for a chosen card). */
enum class CardTheme(val background: Color) {
    PRIMARY(Color(0xFFFFFFFF)),
    SECONDARY(Color(0xFFE8F0FE)),
}
