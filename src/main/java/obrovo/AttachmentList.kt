/*
 * Lists the attached files in a padded column, one row per file with its name and a remove button.
 * Tapping the button hands that file to onRemove; the caller must drop it from attachments for the
 * row to go.
 */
package obrovo

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.eg.zenlatro.fenronix.model.attachments.AttachmentFile

/** The files added to the message being written, each by name with a button that takes it off. */
@Composable
fun AttachmentList(
    modifier: Modifier,
    attachments: List<AttachmentFile>,
    onRemove: (AttachmentFile) -> Unit,
) {
    Column(modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
        attachments.forEach { file ->
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // The weight takes all the width the button leaves, so a long name is cut to one
                // line with an ellipsis and the button stays in view.
                Text(file.name, Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis)
                TextButton(onClick = { onRemove(file) }) { Text("✕") }
            }
        }
    }
}
