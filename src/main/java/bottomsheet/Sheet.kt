package bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import sheetconfig.SheetConfig

/**
 * The design-system sheet: a dialog with the [configuration]'s content on a surface at the bottom
 * of the window (the whole window when [fullScreen]), a drag handle on top when asked.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Sheet(
    configuration: SheetConfig,
    properties: DialogProperties,
    fullScreen: Boolean,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
) {
    val custom = configuration as SheetConfig.Custom
    Dialog(onDismissRequest = onDismissRequest, properties = properties) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
            Surface(if (fullScreen) modifier.fillMaxSize() else modifier.fillMaxWidth()) {
                Column {
                    if (custom.hasDragHandle) BottomSheetDefaults.DragHandle(Modifier.align(Alignment.CenterHorizontally))
                    custom.content()
                }
            }
        }
    }
}
