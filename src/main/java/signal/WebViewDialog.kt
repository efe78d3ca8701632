package signal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import dialog.DialogHelper

/**
 * Shows the page at [url] in a full-screen web view through [dialogHelper] while this is in the
 * composition; dismissing it calls [onClose].
 */
@Composable
fun WebViewDialog(url: String, dialogHelper: DialogHelper, onClose: () -> Unit) {
    DisposableEffect(url) {
        dialogHelper.showDialog {
            webview.WebViewDialog(isOpen = true, url = url, onDismiss = onClose)
        }
        onDispose { dialogHelper.dismiss() }
    }
}
