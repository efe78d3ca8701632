/*
 * Wraps a sheet in a full-window, bottom-aligned box whose own tap handler runs the item's
 * onClick.
 */
package sheetitem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Hosts a sheet over the whole window: a tap outside the sheet runs its [SheetItemContent.onClick]. */
object SeatListItem {
    @Composable
    fun Content(sheetItemContent: SheetItemContent) {
        // A null indication with a remembered interaction source means the full-window tap area
        // shows no ripple.
        Box(
            Modifier.fillMaxSize().clickable(remember { MutableInteractionSource() }, null, onClick = sheetItemContent.onClick),
            contentAlignment = Alignment.BottomCenter,
        ) {
            sheetItemContent.content()
        }
    }
}
