package iconsizes

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The size of a design-system icon. */
enum class IconSize(val size: Dp) {
    XSMALL(12.dp),
    SMALL(16.dp),
    ML(20.dp),
    MEDIUM(24.dp),
    LARGE(32.dp),
    XLARGE(48.dp),
}
