package zentalix

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp

/**
 * How the property types filter grid is laid out: its padding, its number of columns, the space
 * between its cards, and whether it shows the "go back" button.
 */
data class SeatListItem(
    val padding: PaddingValues,
    val columns: Int,
    val itemSpacing: Dp,
    val showBackButton: Boolean,
)
