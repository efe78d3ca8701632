package bottomsheet

import androidx.compose.foundation.layout.Box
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
            sheetType.content()
        }
    }
}
