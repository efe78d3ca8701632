package eldaza

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Scrolls a scrollable tab row so that its selected tab stands in the middle of the row, as far as
 * the row's ends allow; it scrolls only when the selection changes.
 */
class TabScrollHandler(private val scrollState: ScrollState, private val coroutineScope: CoroutineScope) {
    private var selectedTab: Int? = null

    fun scrollToSelectedTab(density: Density, edgeOffset: Int, tabPositions: List<TabPosition>, selectedTab: Int) {
        if (this.selectedTab == selectedTab) return
        this.selectedTab = selectedTab
        val position = tabPositions.getOrNull(selectedTab) ?: return
        val target = with(density) {
            val totalWidth = tabPositions.last().right.roundToPx() + edgeOffset
            val visibleWidth = totalWidth - scrollState.maxValue
            val tabOffset = position.left.roundToPx()
            val centered = tabOffset - (visibleWidth / 2) + (position.width.roundToPx() / 2)
            centered.coerceIn(0, scrollState.maxValue)
        }
        if (scrollState.value != target) {
            coroutineScope.launch {
                scrollState.animateScrollTo(target, tween(durationMillis = 250, easing = FastOutSlowInEasing))
            }
        }
    }
}
