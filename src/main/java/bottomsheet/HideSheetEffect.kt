package bottomsheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal class HideSheetEffect(
    private val stage: SheetState,
    private val onHidden: () -> Unit
) {

    suspend fun run() {
        // onHidden runs only after hide() returns normally; cancellation or an exception skips it.
        stage.hide()
        onHidden()
    }
}
