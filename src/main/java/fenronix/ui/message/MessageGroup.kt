/*
 * Renders one conversation card as a message item in Compose. It builds a DataResult from the
 * card's conversation config, id and content, and remembers it across recompositions. That result
 * feeds a message-item container, then an internal-content wrapper that handles retry, and finally
 * either an actions view or a message bubble. The caller's callbacks pass down unchanged, except
 * retry, which is bound to this card.
 */
package fenronix.ui.message

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import app.card.actions.FenroNixEvent
import app.cards.DataResult
import app.conversation.AttachmentDetailViewModel
import app.notification.NotificationInteractionModel

import app.metadata.ConversationMetadata

import app.model.CardModel

import communication.messages.actions.ConversationActions
import communication.messages.detail.GenericConversationDetailInternalContent
import communication.messages.detail.GenericConversationDetailMessageItem
import communication.messages.detail.conversationDetailMessageBubble

/**
 * Shows the messages of one conversation card, either as actions or as a message bubble.
 */
@Composable
fun MessageGroup(
    conversationModel: CardModel,
    metadata: ConversationMetadata,
    modifier: Modifier,
    attachmentDetailViewModel: AttachmentDetailViewModel,
    onNotificationInteraction: (NotificationInteractionModel) -> Unit,
    onAction: (FenroNixEvent) -> Unit,
    retryClickAction: (CardModel) -> Unit,
) {
    // The result is rebuilt only when config, conversationId or content change; other changes to
    // the CardModel reuse the cached result.
    val result = remember(conversationModel.conversation.config, conversationModel.conversationId, conversationModel.content) {
        DataResult(conversationModel.conversation.config).copy(
            conversationId = conversationModel.conversationId,
            content = conversationModel.content,
        )
    }

    // The test tag and key come from the derived result, while content is read straight from the
    // card.
    GenericConversationDetailMessageItem(
        modifier = modifier.testTag(result.config.messageTag),
        key = result.messageKey,
        content = conversationModel.content,
        isSelf = result.isSelf,
        analytics = result.analytics,
    ) {
        GenericConversationDetailInternalContent(
            result,
            metadata,
            attachmentDetailViewModel,
            onAction,
            retryAction = { retryClickAction(conversationModel) },
        ) {
            // isActionable picks between the actions view and the bubble, so each card shows
            // exactly one of them.
            if (result.isActionable) {
                ConversationActions(result, onAction)
            } else {
                conversationDetailMessageBubble(
                    result = result,
                    attachmentDetailViewModel = attachmentDetailViewModel,
                    onNotificationInteraction = onNotificationInteraction,
                    onAction = onAction,
                )
            }
        }
    }
}
