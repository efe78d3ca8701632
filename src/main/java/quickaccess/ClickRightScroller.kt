/*
 * Mirrors the left scroller in the other direction. It scrolls to the rightward target from
 * findScrollTarget, or forward by 500 pixels when there is none, and then records the click.
 */
package quickaccess

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import tracking.Tracking

internal suspend fun ClickRightScroller(
    visibleCount: Int,
    itemWidths: IntArray,
    scrollState: ScrollState,
    maxWidth: Int,
    tracking: Tracking,
) {
    // The only argument that differs from the left-hand call is isScrollingRight, which is set to
    // true here.
    val target = findScrollTarget(
        visibleCount = visibleCount,
        listOfNumbers = itemWidths,
        currentValue = scrollState.value,
        maxWidth = maxWidth,
        isScrollingRight = true
    )
    if (target != null) {
        scrollState.animateScrollTo(target)
    } else {
        // No item to snap to: scroll forward by a fixed distance
        scrollState.animateScrollBy(500f)
    }
    tracking.trackClick("QuickFilters.clickRight")
}
