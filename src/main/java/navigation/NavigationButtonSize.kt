package navigation

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The size of a navigation button (its touch target). */
enum class NavigationButtonSize(val size: Dp) {
    SMALL(40.dp),
    LARGE(48.dp),
}
