/*
 * Renders conversation messages as lazy-list items. conversationDetailMessageItems adds one item
 * per message, wraps it in GenericConversationDetailMessageItem, and fills it with
 * GenericConversationDetailInternalContent. The wrapper shows either a centered loader or a padded
 * column, and records interaction tracking in both cases. The inner content stacks optional text,
 * a bubble chosen by the message's failure state, and a status footer. Action and notification
 * callbacks pass down unchanged, while the retry callback is bound to its own message.
 */
package communication.messages.detail

import app.card.actions.FenroNixEvent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import attachments.CardModel
import bubbles.failedMessage
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.renvarix.egds.components.core.composables.LoadingIndicator
import com.renvarix.egds.components.core.composables.StyledText
import com.renvarix.egds.tokens.SpacingTokens
import experiments.isVariantEnabled
import experiments.ExperimentKey
import graphql.MessageMetadata
import loader.LoaderStyle
import messagemodel.AncillaryCardContent
import messagemodel.DataResult
import app.notification.NotificationInteractionModel
import app.providers.SharedProviders
import tracking.trackingOf
import spacing.getExtraPaddingFromAlignment
import tracking.InteractionTracking
import typography.ModuleLevel

/**
 * Stacks three parts in order: the optional text, a column holding the bubble, and
 * MessageStatusFooter, which gets the same metadata, attachment model and callbacks.
 */
@Composable
internal fun GenericConversationDetailInternalContent(
    message: DataResult,
    metadata: MessageMetadata,
    attachmentDetailViewModel: CardModel,
    onAction: (FenroNixEvent) -> Unit,
    onRetryClicked: () -> Unit,
    messageBubble: @Composable () -> Unit,
) {
    // Both checks must pass, so text that is null, empty or only whitespace such as "  " shows
    // nothing even when showText() is true.
    val showText = !message.text().isNullOrBlank() && message.showText()
    if (showText) {
        StyledText(message.text(), ModuleLevel.Regular)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(getExtraPaddingFromAlignment(message.bubbleAlignment())),
        verticalArrangement = Arrangement.spacedBy(SpacingTokens.itemSpacing),
        horizontalAlignment = message.horizontalAlignment(),
    ) {
        messageBubble()
    }

    MessageStatusFooter(
        message = message,
        metadata = metadata,
        attachmentDetailViewModel = attachmentDetailViewModel,
        onRetryClicked = onRetryClicked,
        onAction = onAction,
    )
}

/**
 * The loader replaces the content only when all three conditions hold. An incoming message whose
 * cardContent is Loading still shows its content.
 */
@Composable
internal fun GenericConversationDetailMessageItem(
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal,
    cardContent: AncillaryCardContent = AncillaryCardContent.Default,
    isOutgoing: Boolean,
    analytics: ClientSideAnalytics?,
    content: @Composable () -> Unit,
) {
    // Condition to show the InChatDefaultLoading composable
    if (ExperimentKey.VrboInboxArrivalConfirmationV2.isVariantEnabled() &&
        isOutgoing && cardContent == AncillaryCardContent.Loading
    ) {
        InChatDefaultLoading()
    } else {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(SpacingTokens.itemPadding),
            verticalArrangement = Arrangement.spacedBy(SpacingTokens.itemSpacing),
            horizontalAlignment = horizontalAlignment,
        ) {
            content()
        }
    }
    // Sits outside the if/else, so tracking runs whether the loader or the content is shown, and
    // it receives analytics even when that value is null.
    InteractionTracking(
        trackingOf(SharedProviders.trackingProvider.current),
        analytics,
    )
}

/**
 * The box fills the full row width, which puts the standard loader at the horizontal center of the
 * list.
 */
@Composable
internal fun InChatDefaultLoading() {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        LoadingIndicator(LoaderStyle.Standard)
    }
}

internal fun LazyListScope.conversationDetailMessageItems(
    messages: List<DataResult>,
    metadata: MessageMetadata,
    attachmentDetailViewModel: CardModel,
    onNotificationInteraction: (NotificationInteractionModel) -> Unit,
    onAction: (FenroNixEvent) -> Unit,
    onRetryClicked: (DataResult) -> Unit,
) {
    // Keying by id keeps each item's composition state with its message when the list changes, so
    // ids must be unique within the list. LazyList throws on duplicate keys. contentType lets
    // items of the same type reuse each other's compositions.
    items(
        items = messages,
        key = { it.id },
        contentType = { it.type },
    ) { message ->
        GenericConversationDetailMessageItem(
            horizontalAlignment = message.horizontalAlignment(),
            cardContent = message.cardContent(),
            isOutgoing = message.isOutgoing(),
            analytics = message.analytics(),
        ) {
            // The retry lambda captures this item's message, so the footer's parameterless retry
            // tells the caller which message to resend.
            GenericConversationDetailInternalContent(
                message = message,
                metadata = metadata,
                attachmentDetailViewModel = attachmentDetailViewModel,
                onAction = onAction,
                onRetryClicked = {
                    onRetryClicked(message)
                },
                messageBubble = {
                    if (message.isFailed()) {
                        // Failed messages get only onAction. Neither the attachment model nor the
                        // notification callback reaches this branch.
                        failedMessage(
                            message = message,
                            onAction = onAction,
                        )
                    } else {
                        ConversationDetailMessageBubble(
                            messageModel = message,
                            attachmentDetailViewModel = attachmentDetailViewModel,
                            onNotificationInteraction = onNotificationInteraction,
                            onAction = onAction,
                        )
                    }
                },
            )
        }
    }
}
