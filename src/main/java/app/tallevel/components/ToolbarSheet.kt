package app.tallevel.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.chat.ccui.CcuiControllerSheetEntryPointToolbar
import com.eg.zenlatro.aiagent.ccui.controller.CCUIToolbarConfig

/**
 * A full-screen sheet with the toolbar on top (close button, title, the config's button), the
 * config's header content under it, then [content]; it closes only through [onDismiss].
 */
@Composable
fun showToolbarSheet(
    composables: CcuiControllerSheetEntryPointToolbar,
    toolbarConfig: CCUIToolbarConfig?,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    // Tapping outside never closes the sheet; it fills the screen's width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnClickOutside = false, usePlatformDefaultWidth = false),
    ) {
        Surface(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.fillMaxSize()) {
                Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = onDismiss) {
                        Icon(Icons.Filled.Close, contentDescription = composables.closeButton?.iconModel?.description)
                    }
                    Text(
                        toolbarConfig?.titleOverride ?: "",
                        style = MaterialTheme.typography.titleMedium,
                        modifier = Modifier.weight(1f),
                    )
                    toolbarConfig?.button?.content?.invoke()
                }
                toolbarConfig?.content?.invoke()
                HorizontalDivider()
                content()
            }
        }
    }
}
