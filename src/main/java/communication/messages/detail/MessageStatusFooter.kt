package communication.messages.detail

import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.card.actions.FenroNixEvent
import attachments.CardModel
import com.renvarix.egds.components.core.R
import graphql.MessageMetadata
import messagemodel.DataResult

/**
 * The line under a message: for one that could not be sent, a retry that sends it again; for one
 * being sent, that it is; for the user's message the other party read last, that it was read.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun MessageStatusFooter(
    message: DataResult,
    metadata: MessageMetadata,
    attachmentDetailViewModel: CardModel,
    onRetryClicked: () -> Unit,
    onAction: (FenroNixEvent) -> Unit,
) {
    val style = MaterialTheme.typography.labelSmall
    when {
        message.isFailed() -> Text(
            stringResource(R.string.conversation_detail_retry),
            style = style,
            color = MaterialTheme.colorScheme.primary,
            modifier = Modifier.testTag("MessageRetry").clickable(onClick = onRetryClicked),
        )
        message.isSending -> Text(stringResource(R.string.conversation_message_sending), style = style)
        message.isOutgoing && message.messageId == metadata.lastReadMessageId ->
            Text(stringResource(R.string.conversation_message_read), style = style)
    }
}
