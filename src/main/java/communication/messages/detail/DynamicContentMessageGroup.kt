package communication.messages.detail

import androidx.compose.runtime.Composable
import messagemodel.DataResult

/** A message's dynamic content (its body text, read-more button and full-text sheet). */
@Composable
fun DynamicContentMessageGroup(message: DataResult) {
    message.dynamicContent?.let { DynamicContentMessageBody(it) }
}
