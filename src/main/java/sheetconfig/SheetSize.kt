package sheetconfig

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The largest width of a design-system sheet. */
enum class SheetSize(val maxWidth: Dp) {
    SMALL(328.dp),
    MEDIUM(480.dp),
    LARGE(640.dp),
}
