package app.pricing.coachmark

import androidx.compose.runtime.Composable

/**
 * Determines coach mark arrow location from config or defaults.
 *
 * Uses configured arrow location or defaults based on layout orientation:
 * TOP_RIGHT for top-aligned, BOTTOM_RIGHT otherwise.
 *
 */
@Composable
internal fun getCoachMarkArrowLocation(
  arrowLocation: ArrowLocation?,
  isTopAligned: Boolean
): ArrowLocation {
  // A configured location always wins; only null falls back to the layout-based default.
  return arrowLocation ?: when {
    isTopAligned -> ArrowLocation.TOP_RIGHT
    !isTopAligned -> ArrowLocation.BOTTOM_RIGHT
    else -> ArrowLocation.BOTTOM_LEFT
  }
}
