/*
 * Wraps a Compose Dialog around a Surface and a padded column. It puts a close row on top only for
 * a closeable toolbar, then draws the toolbar's own content.
 */
package dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.renvarix.egds.tokens.DesignTokens
import toolbar.DialogToolbar

/**
 * The design-system dialog: the [toolbar] (its close button and title) above its content;
 * [onClickCancel] runs when the dialog is dismissed from outside (back, a tap beside it). With
 * [isFullScreen] it takes the whole screen.
 */
@Composable
fun ToolbarDialog(onClickCancel: () -> Unit, toolbar: DialogToolbar, isFullScreen: Boolean) {
    // usePlatformDefaultWidth is turned off only in full-screen mode, so the dialog can grow past
    // the platform's default width; otherwise the platform sizes it.
    Dialog(onDismissRequest = onClickCancel, properties = DialogProperties(usePlatformDefaultWidth = !isFullScreen)) {
        Surface(if (isFullScreen) Modifier.fillMaxSize() else Modifier) {
            Column(Modifier.padding(DesignTokens.spacingMedium)) {
                // Any other toolbar kind gets no close button and no title, only its content.
                if (toolbar is DialogToolbar.Closeable) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The close button calls the toolbar's onClose, not onClickCancel, so
                        // closing from inside and dismissing from outside are handled separately.
                        IconButton(onClick = toolbar.onClose) {
                            Icon(Icons.Filled.Close, contentDescription = toolbar.closeContentDescription)
                        }
                        Text(toolbar.title, style = MaterialTheme.typography.titleMedium)
                    }
                }
                // The content is drawn for every toolbar kind, under the close row when there is
                // one.
                toolbar.content()
            }
        }
    }
}
