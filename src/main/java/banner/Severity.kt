package banner

import androidx.compose.ui.graphics.Color

/** How serious what a banner tells is, by the colour of its background. */
enum class Severity(val background: Color) {
    INFO(Color(0xFFE8F0FE)),
    WARNING(Color(0xFFFEF7E0)),
    ERROR(Color(0xFFFCE8E6)),
}
