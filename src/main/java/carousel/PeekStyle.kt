package carousel

import androidx.compose.ui.unit.Dp

/**
 * How much of the next item a carousel lets show at its edge on a small, medium and large screen
 * (one value: the same on all).
 */
data class PeekStyle(val small: Dp, val medium: Dp = small, val large: Dp = medium)
