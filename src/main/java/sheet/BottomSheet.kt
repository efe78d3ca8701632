package sheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import sheettype.SheetType

/**
 * Shows [type] in a design-system sheet drawn as a dialog with [properties]: a toolbar (the close
 * button, the title, then a full sheet's buttons) above the content, which scrolls when a full
 * sheet asks for it; [showDragHandle] draws the sheet's handle above the toolbar. Dismissing the
 * dialog (back, or a tap outside when [properties] allow it) calls [onDismiss]; the close button
 * calls the sheet type's own close action.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheet(
    type: SheetType,
    properties: DialogProperties,
    showDragHandle: Boolean,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
) {
    val fullSheet = type as? SheetType.FullSheet
    Dialog(onDismissRequest = onDismiss, properties = properties) {
        Surface(modifier = modifier) {
            Column {
                if (showDragHandle) {
                    BottomSheetDefaults.DragHandle(Modifier.align(Alignment.CenterHorizontally))
                }
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = type.onClose) {
                        Icon(Icons.Filled.Close, contentDescription = type.closeLabel)
                    }
                    Text(type.title, style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
                    fullSheet?.buttons?.forEach { it.content() }
                }
                if (fullSheet?.isScrollable == true) {
                    Column(Modifier.verticalScroll(rememberScrollState())) { type.content() }
                } else {
                    type.content()
                }
            }
        }
    }
}
