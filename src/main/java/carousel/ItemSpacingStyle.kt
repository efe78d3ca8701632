package carousel

import androidx.compose.ui.unit.Dp

/** The space between a carousel's items on a small, medium and large screen (one value: the same on all). */
data class ItemSpacingStyle(val small: Dp, val medium: Dp = small, val large: Dp = medium)
