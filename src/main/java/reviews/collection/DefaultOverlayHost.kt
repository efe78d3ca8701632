/*
 * Default OverlayHost, which renders overlay content by handing the dismiss callback and content
 * straight to DialogHost.
 */
package reviews.collection

import androidx.compose.runtime.Composable
import dialog.DialogHost

object DefaultOverlayHost : OverlayHost {
    @Composable
    override fun show(onDismissRequest: () -> Unit, content: @Composable () -> Unit) {
        DialogHost(onDismissRequest = onDismissRequest, content = content)
    }
}
