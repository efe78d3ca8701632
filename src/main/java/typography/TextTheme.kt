package typography

import androidx.compose.ui.graphics.Color

/** The colour theme of a design-system text: default (also standard), secondary (muted), inverse or always light (on dark), negative (errors). */
enum class TextTheme(val color: Color) {
    DEFAULT(Color(0xFF1F1F1F)),
    STANDARD(Color(0xFF1F1F1F)),
    SECONDARY(Color(0xFF5F6368)),
    INVERSE(Color(0xFFFFFFFF)),
    ALWAYS_LIGHT(Color(0xFFFFFFFF)),
    NEGATIVE(Color(0xFFC5221F)),
}
