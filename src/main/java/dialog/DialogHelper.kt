package dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Shows one dialog at a time over a composable: [Setup], called where the dialogs belong, draws the
 * dialog that [showDialog] gave, until [dismiss]. The dialog shown is kept at the place of [Setup]
 * in the composition, so a helper made anew at each recomposition still reaches it.
 */
class DialogHelper {
    private var host: MutableState<(@Composable () -> Unit)?>? = null

    fun showDialog(content: @Composable () -> Unit) {
        host?.value = content
    }

    fun dismiss() {
        host?.value = null
    }

    /** Draws the dialog shown, if any. */
    @Composable
    fun Setup() {
        val shown = remember { mutableStateOf<(@Composable () -> Unit)?>(null) }
        host = shown
        shown.value?.invoke()
    }
}
