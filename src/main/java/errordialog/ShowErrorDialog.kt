package errordialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import dialog.DialogHelper

/**
 * Shows [message] in an error dialog through [dialogHelper] (drawn where its host is set up); its
 * button, or dismissing it, closes the dialog and calls [onDismiss].
 */
@Composable
fun ShowErrorDialog(message: String, dialogHelper: DialogHelper, onDismiss: () -> Unit) {
    LaunchedEffect(message) {
        dialogHelper.showDialog {
            val close = {
                dialogHelper.dismiss()
                onDismiss()
            }
            AlertDialog(
                onDismissRequest = close,
                confirmButton = {
                    TextButton(onClick = close) { Text(stringResource(android.R.string.ok)) }
                },
                text = { Text(message) },
                modifier = androidx.compose.ui.Modifier.testTag("ErrorDialog"),
            )
        }
    }
}
