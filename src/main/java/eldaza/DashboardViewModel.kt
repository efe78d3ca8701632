package eldaza

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.Dp

/** The tab rows' indicator placement. */
object DashboardViewModel {
    /**
     * Moves the indicator under [currentTabPosition] (at the bottom of the row, as wide as the
     * tab), sliding it there when the selected tab changes.
     */
    fun tabIndicatorOffset(modifier: Modifier, currentTabPosition: TabPosition): Modifier =
        modifier.composed {
            val spec = tween<Dp>(durationMillis = 250, easing = FastOutSlowInEasing)
            val width by animateDpAsState(currentTabPosition.width, spec, label = "tabWidth")
            val left by animateDpAsState(currentTabPosition.left, spec, label = "tabLeft")
            fillMaxWidth()
                .wrapContentSize(Alignment.BottomStart)
                .offset(x = left)
                .width(width)
        }
}
