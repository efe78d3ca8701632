package app.ui.icon

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The sizes of a design-system icon.
 */
enum class IconSize(val size: Dp) {
    ML(20.dp),
}
