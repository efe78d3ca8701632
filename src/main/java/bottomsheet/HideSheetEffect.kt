package bottomsheet

import androidx.compose.material3.SheetState

internal class HideSheetEffect(
    private val stage: SheetState,
    private val onHidden: () -> Unit
) {

    suspend fun run() {
        // onHidden runs only after u() returns normally; cancellation or an exception skips it.
        stage.u()
        onHidden()
    }
}
