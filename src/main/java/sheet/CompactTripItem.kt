package sheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import sheettype.SheetType

/**
 * Shows [content] in a design-system bottom sheet, drawn as a plain Material 3 modal bottom sheet:
 * a toolbar (the close button, then the title) above the content. With [isFullScreen] the sheet
 * opens to its whole height. Dismissing the sheet (a tap outside, a swipe, back) calls
 * [onDismissClick]; the close button calls the sheet type's own close action.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CompactTripItem(
    content: SheetType,
    onDismissClick: () -> Unit,
    modifier: Modifier = Modifier,
    isFullScreen: Boolean = false,
) {
    val isFullWidth = (content as? SheetType.ModuleLevel)?.isFullWidth ?: true
    ModalBottomSheet(
        onDismissRequest = onDismissClick,
        modifier = modifier,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = isFullScreen),
        sheetMaxWidth = if (isFullWidth) Dp.Infinity else BottomSheetDefaults.SheetMaxWidth,
    ) {
        Column(if (isFullScreen) Modifier.fillMaxHeight() else Modifier) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = content.onClose) {
                    Icon(Icons.Filled.Close, contentDescription = content.closeLabel)
                }
                Text(content.title)
            }
            content.content()
        }
    }
}
