package sheetcomponent

import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import sheetconfig.SheetSize
import sheetconfig.SheetType

/**
 * The design-system sheet: a centered dialog, at most [size] wide (the whole screen when
 * [isExpanded]), drawing its type's content; back or a tap outside calls [onDismiss].
 */
@Composable
fun EGDSSheet(
    type: SheetType,
    modifier: Modifier = Modifier,
    isExpanded: Boolean = false,
    size: SheetSize = SheetSize.MEDIUM,
    onDismiss: () -> Unit,
) {
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = !isExpanded)) {
        Surface(if (isExpanded) modifier else modifier.widthIn(max = size.maxWidth)) {
            type.content()
        }
    }
}
