/*
 * Draws the sheet's close button, title and padded content as the sheet content of a Material
 * ModalBottomSheetLayout. The caller drives its visibility through the state passed in.
 */
package sheets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import sheetmodels.SheetType

/**
 * The design-system sheet, drawn as a Material modal bottom sheet in [sheetState]: a toolbar with
 * the close button and title above the sheet's content; with [fullScreen] it takes the whole height.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun EgdsSheet(sheetType: SheetType, modifier: Modifier = Modifier, sheetState: ModalBottomSheetState, fullScreen: Boolean = false) {
    // The trailing lambda is the layout's screen content and is left empty, so this composable
    // contributes only the sheet itself.
    ModalBottomSheetLayout(
        sheetContent = {
            Column(if (fullScreen) Modifier.fillMaxHeight() else Modifier) {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = sheetType.onClose) {
                        // An empty closeText falls back to the fixed word "Close", so the button
                        // keeps a spoken label.
                        Icon(Icons.Filled.Close, contentDescription = sheetType.closeText.ifEmpty { "Close" })
                    }
                    // The title uses a fixed 18 sp bold style rather than a theme style.
                    Text(sheetType.title, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                }
                // The 16 dp padding applies only to the content; the toolbar row above stays
                // unpadded.
                Column(Modifier.padding(16.dp)) { sheetType.content() }
            }
        },
        modifier = modifier,
        sheetState = sheetState,
    ) {}
}
