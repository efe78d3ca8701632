package carousel

import androidx.compose.ui.unit.Dp

/** The space before a carousel's first and after its last item. */
sealed class CarouselInset {
    /** The same [inset] on every screen. */
    data class Fixed(val inset: Dp) : CarouselInset()
}
