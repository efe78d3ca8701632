package carousel

import androidx.compose.ui.unit.Dp

/** The carousel's styles that are grouped under one name. */
object CarouselStyles {
    /**
     * The padding before the first and after the last item on a small, medium and large screen (one
     * value: the same on all).
     */
    data class InnerPaddingStyle(val small: Dp, val medium: Dp = small, val large: Dp = medium)
}
