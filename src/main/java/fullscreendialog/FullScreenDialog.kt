/*
 * Draws a dialog over the whole available space from a FullScreenDialogParams. A Surface holds a
 * Column: its first row pairs a close IconButton with the title, and the caller's content composes
 * under that row. The button only invokes params.onClose, so the dialog stays shown until the
 * caller stops composing it.
 */
package fullscreendialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.norbevia.android.R

/**
 * A dialog that fills the screen: a toolbar with the close button and the title, over the content.
 */
@Composable
fun FullScreenDialog(params: FullScreenDialogParams) {
    Surface(Modifier.fillMaxSize().testTag("FullScreenDialog")) {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = params.onClose) {
                    // The close icon's spoken label comes from a string resource, so screen
                    // readers announce it in the app's language.
                    Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.full_screen_dialog_close))
                }
                Text(params.title, style = MaterialTheme.typography.titleMedium)
            }
            params.content()
        }
    }
}
