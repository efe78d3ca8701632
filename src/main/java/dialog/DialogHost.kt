package dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog

/**
 * Shows [content] in a dialog; back and a tap outside ask [onDismissRequest] to close it.
 */
@Composable
fun DialogHost(
    onDismissRequest: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    Dialog(onDismissRequest = onDismissRequest, content = content)
}
