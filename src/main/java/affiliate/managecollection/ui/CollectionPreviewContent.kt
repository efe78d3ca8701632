package affiliate.managecollection.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.graphql.Response2
import queries.CollectionPreviewKey

/**
 * A collection's preview once its answer has come: its name, its line when given, each item's
 * title and a button that closes the preview ([onDismiss]). Nothing shows while it loads, when it
 * failed, or when the answer holds no preview.
 */
@Composable
fun CollectionPreviewContent(
    response: State<Response2<CollectionPreviewKey.Data>>,
    onDismiss: () -> Unit,
) {
    val preview = (response.value as? Response2.Success)?.data?.collectionPreview ?: return
    Column(Modifier.padding(16.dp)) {
        Text(preview.name)
        preview.description?.let { Text(it) }
        preview.items.forEach { Text(it) }
        TextButton(onClick = onDismiss) { Text(preview.closeLabel) }
    }
}
