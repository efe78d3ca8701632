package fenronix.ui.message

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.card.actions.FenroNixEvent
import app.conversation.AttachmentPreviewViewModel
import app.conversation.interactions.MessageInteraction
import app.conversation.model.MessageModel
import app.graphql.fragment.ConversationSettings
import app.theme.LocalConversationStyle
import com.eg.zenlatro.fenronix.R

/**
 * One message of the conversation list: a bubble in the conversation style (the user's at the
 * end, the other party's at the start) with its text and its attachments (opening one is told to
 * [onInteraction] and opens its address through [onAction]); under a message being sent a
 * "sending" line, under one that failed a line that sends it again through [onResend] (not in a
 * read-only conversation). (The form of the same name in MessageGroup.kt beside this file draws
 * the inbox's card model.)
 */
@Composable
fun MessageGroup(
    message: MessageModel,
    settings: ConversationSettings,
    modifier: Modifier,
    @Suppress("UNUSED_PARAMETER") attachmentViewModel: AttachmentPreviewViewModel,
    onInteraction: (MessageInteraction) -> Unit,
    onAction: (FenroNixEvent) -> Unit,
    onResend: (MessageModel) -> Unit,
) {
    val style = LocalConversationStyle.current
    val context = LocalContext.current
    val alignment = if (message.isOutgoing) Alignment.End else Alignment.Start
    Column(
        modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp).testTag("Message-${message.id}"),
        horizontalAlignment = alignment,
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        Surface(
            shape = RoundedCornerShape(12.dp),
            color = if (message.isOutgoing) style.outgoingBubble else style.incomingBubble,
            contentColor = if (message.isOutgoing) style.onOutgoingBubble else style.onIncomingBubble,
        ) {
            Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                if (message.text.isNotEmpty()) Text(message.text)
                message.attachments.forEach { attachment ->
                    Text(
                        attachment.name,
                        textDecoration = TextDecoration.Underline,
                        modifier = Modifier.clickable {
                            onInteraction(MessageInteraction.AttachmentOpened(message.id, attachment))
                            attachment.url?.let { onAction(FenroNixEvent.OpenUrl(context, it)) }
                        },
                    )
                }
            }
        }
        when (message.status) {
            MessageModel.Status.SENDING ->
                Text(stringResource(R.string.conversation_message_sending), style = MaterialTheme.typography.bodySmall)
            MessageModel.Status.FAILED ->
                Text(
                    stringResource(R.string.conversation_message_failed),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.error,
                    modifier = if (settings.readOnly) Modifier else Modifier.clickable { onResend(message) },
                )
            MessageModel.Status.SENT -> Unit
        }
    }
}
