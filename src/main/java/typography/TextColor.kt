package typography

import androidx.compose.ui.graphics.Color

/** The text colours of the design system, from the strongest (primary) to the faintest (quaternary). */
enum class TextColor(val color: Color) {
    Primary(Color(0xFF1F1F1F)),
    Secondary(Color(0xFF5F6368)),
    Tertiary(Color(0xFF80868B)),
    Quaternary(Color(0xFF9AA0A6)),
}
