package eldaza

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

/** Where a tab of a tab row stands: its [left] edge and its [width]. */
@Immutable
data class TabPosition(val left: Dp, val width: Dp) {
    val right: Dp get() = left + width
}
