package spotlight

import androidx.compose.ui.graphics.Color

/** The spotlight themes of a badge: the colour its background takes. */
enum class ProductBadge(val background: Color) {
    INFO(Color(0xFF1668E3)),
    POSITIVE(Color(0xFF227950)),
    NEGATIVE(Color(0xFFC5221F)),
    WARNING(Color(0xFFF9A825)),
}
