package typography

import androidx.compose.ui.text.font.FontWeight

/** The weight of a design-system text. */
enum class TextWeight(val fontWeight: FontWeight) {
    NORMAL(FontWeight.Normal),
    MEDIUM(FontWeight.Medium),
    BOLD(FontWeight.Bold),
}
