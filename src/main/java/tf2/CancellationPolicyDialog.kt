/*
 * Shows a cancellation policy in a Material 3 alert dialog. The title heads it, each paragraph is
 * its own line of text in a column, and a single Close button is the only action.
 */
package tf2

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import legalitems.CancellationPolicy

/** A cancellation policy in a dialog: its title and paragraphs; closing it calls [onDismiss]. */
@Composable
fun CancellationPolicyDialog(policy: CancellationPolicy, onDismiss: () -> Unit) {
    // Back, a tap outside and Close all call the same onDismiss, so the caller decides when the
    // dialog goes away.
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = Modifier.testTag("CancellationPolicyDialog"),
        title = { Text(policy.title.text) },
        text = { Column { policy.paragraphs.forEach { Text(it) } } },
        confirmButton = { TextButton(onClick = onDismiss) { Text("Close") } },
    )
}
