package carouselconfig

import androidx.compose.ui.unit.Dp

/** The space before the first and after the last item of a carousel, and between its items. */
data class CarouselPadding(
    val start: Dp,
    val end: Dp,
    val itemSpacing: Dp,
)
