package hj2

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * Shows [content] in a full-window dialog while [showDialog]. When [isCancelable], back and a tap
 * outside ask [onDismissRequest] to close it; the dialog stays for as long as its caller shows it.
 */
@Composable
fun DialogHost(
    isCancelable: Boolean,
    showDialog: Boolean,
    onDismissRequest: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    if (!showDialog) return
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = isCancelable,
            dismissOnClickOutside = isCancelable,
            usePlatformDefaultWidth = false,
        ),
        content = content,
    )
}
