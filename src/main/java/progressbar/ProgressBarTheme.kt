package progressbar

import androidx.compose.ui.graphics.Color

/** The colour theme of a design-system progress bar: its filled part's [color]. */
enum class ProgressBarTheme(val color: Color) {
    STANDARD(Color(0xFF1668E3)),
    MUTED(Color(0xFF5F6368)),
    POSITIVE(Color(0xFF227950)),
}
