package bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sheettype.BottomSheetType

/**
 * The design-system bottom sheet, drawn as a plain Material 3 modal bottom sheet holding the
 * content of [sheetType]. With [fullHeight] the content takes the sheet's whole height. The sheet
 * always opens in its own window ([usePortalContainer]) and at the same height on every device
 * ([isFullHeightOnLargeDevice]); the two are taken for the callers that give them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EgdsBottomSheet(
    sheetType: BottomSheetType,
    sheetState: SheetState,
    modifier: Modifier = Modifier,
    properties: ModalBottomSheetProperties = ModalBottomSheetProperties(),
    fullHeight: Boolean = false,
    @Suppress("UNUSED_PARAMETER") usePortalContainer: Boolean = false,
    @Suppress("UNUSED_PARAMETER") isFullHeightOnLargeDevice: Boolean = false,
    onDismissRequest: () -> Unit,
) {
    val showHandle = (sheetType as? BottomSheetType.Full)?.showHandle ?: true
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        dragHandle = if (showHandle) ({ BottomSheetDefaults.DragHandle() }) else null,
        properties = properties,
    ) {
        Box(if (fullHeight) Modifier.fillMaxHeight() else Modifier) {
            if (sheetType is BottomSheetType.Standard) StandardSheet(sheetType) else sheetType.content()
        }
    }
}

/** A standard sheet's toolbar (close button, title, subtitle) above its content. */
@Composable
private fun StandardSheet(sheetType: BottomSheetType.Standard) {
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = sheetType.onClose) {
                Icon(Icons.Filled.Close, contentDescription = sheetType.closeText)
            }
            Column {
                Text(sheetType.title, style = MaterialTheme.typography.titleMedium)
                sheetType.subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            }
        }
        Box(if (sheetType.scrollable) Modifier.verticalScroll(rememberScrollState()) else Modifier) {
            sheetType.content()
        }
    }
}

/**
 * A bottom sheet shown from composition: while [show] is called, it draws the given sheet content
 * in place; [hide] (or no call to [show]) leaves nothing drawn. [Content] marks the sheet's host
 * place and draws nothing of its own.
 */
class EgdsBottomSheet {
    @Composable
    fun Content() {
    }

    @Composable
    fun show(sheet: BottomSheetContent) {
        sheet.content()
    }

    fun hide() {
    }
}
