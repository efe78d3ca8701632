package bottomsheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Shows one bottom sheet at a time: [BottomSheetDialog] draws the sheet that [showDialog] last
 * gave, until [dismissDialog]; a sheet the user dismisses runs its [SheetItemContent.onClick].
 */
class BottomSheetDialogHelper {
    private var sheet by mutableStateOf<SheetItemContent?>(null)

    fun showDialog(content: SheetItemContent) {
        sheet = content
    }

    fun dismissDialog() {
        sheet = null
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun BottomSheetDialog() {
        val shown = sheet ?: return
        ModalBottomSheet(onDismissRequest = {
            sheet = null
            shown.onClick()
        }) {
            shown.content()
        }
    }
}
