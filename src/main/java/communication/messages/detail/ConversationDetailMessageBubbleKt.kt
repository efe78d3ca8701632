/*
 * Renders one message of a conversation detail screen as a chat bubble.
 * ConversationDetailMessageBubble reads two experiment flags, reports analytics, then hands a
 * content slot to ChatBubbleCard. ChatBubbleCard picks the incoming or outgoing module level, a
 * CompactTripItem derived from the message type, and a card variant. ChatBubbleCardContent places
 * an optional leading icon beside a column holding the slot, and ChatBubbleIcon draws that icon
 * only once it has resolved. The CompactTripItem chosen in ChatBubbleCard supplies the
 * arrangement, alignment and icon defaults used further down.
 */
package communication.messages.detail

import app.card.actions.FenroNixEvent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import attachments.CardModel
import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.components.core.composables.Icon
import com.renvarix.egds.tokens.DesignTokens
import com.renvarix.egds.tokens.ThemeContentColor
import experiments.ExperimentKey
import flags.isExperimentEnabled
import flags.isExperimentVariant
import fragments.TripAssistIconModel
import iconloader.resolveIcon
import iconmodels.IconModel
import icontokens.ColorTokens
import icontokens.IconTokens
import mappers.toCardVariant
import mappers.toIconColor
import mappers.toIconSize
import messagemodel.DataResult
import modulelevel.ModuleLevel
import modulelevel.incomingModuleLevel
import modulelevel.outgoingModuleLevel
import app.notification.NotificationInteractionModel
import types.MessageType

/**
 * Entry point for a single message; both callbacks are only passed on, to the analytics and
 * notification content, and never invoked here.
 */
@Composable
public fun ConversationDetailMessageBubble(
    messageModel: DataResult,
    attachmentDetailViewModel: CardModel,
    onNotificationInteraction: (NotificationInteractionModel) -> Unit,
    onAction: (FenroNixEvent) -> Unit,
) {
    // Both experiments must be enabled; this flag forces ChatBubbleCard to render and is also
    // forwarded to analytics and the notification content.
    val isInboxEnhancedHtmlEnabled: Boolean =
        ExperimentKey.VrboInboxAttachments.isExperimentEnabled(true) &&
            ExperimentKey.InboxEnhancedHtml.isExperimentEnabled(true)
    // Receives the same flag as the card, so analytics and rendering agree on the enhanced-HTML
    // state.
    ConversationDetailMessageBubbleAnalytics(
        isInboxEnhancedHtmlEnabled = isInboxEnhancedHtmlEnabled,
        messageModel = messageModel,
        attachmentDetailViewModel = attachmentDetailViewModel,
        onAction = onAction,
    )
    ChatBubbleCard(
        messageModel,
        isInboxEnhancedHtmlEnabled
    ) {
        // Dynamic-content messages skip the notification content and receive none of the
        // callbacks.
        if (messageModel.isDynamicContent) {
            DynamicContentMessageGroup(messageModel)
        } else {
            // Only this branch receives the notification interaction callback.
            notificationmodel(
                isInboxEnhancedHtmlEnabled,
                messageModel,
                attachmentDetailViewModel,
                onNotificationInteraction,
                onAction
            )

        }

    }

}

/**
 * Wraps the given column content in a styled card. When neither the message's bubble style nor the
 * enhanced-HTML flag is set, it emits nothing and chatItems are never composed.
 */
@Composable
public fun ChatBubbleCard(
    messageModel: DataResult,
    isInboxEnhancedHtmlEnabled: Boolean,
    chatItems: @Composable ColumnScope.() -> Unit
) {
    if (messageModel.isBubbleStyle || isInboxEnhancedHtmlEnabled) {
      // A message with a null type is treated as GENERIC. The status label variant is used only
      // when statusLabelTheme is non-null and the experiment variant is active; otherwise, for
      // example with a null theme, the result falls back to the CompactTripItem's variant for the
      // message direction.
      ModuleLevel(
      moduleType = if (messageModel.isOutgoing) {
          outgoingModuleLevel()
      } else {
          incomingModuleLevel()
      },
      content = {
          val compactTripItem = CompactTripItem.from(messageModel.messageType ?: MessageType.GENERIC)

          // The status label variant only applies while the arrival confirmation experiment is active.
          val conversationStatusLabelCardVariant = messageModel.statusLabelTheme
              ?.let(::toCardVariant)
              .takeIf { ExperimentKey.VrboInboxArrivalConfirmationV2.isExperimentVariant() }
              ?: compactTripItem.cardVariant(messageModel.isOutgoing)

          CollectionCard(
              selected = true,
              clickable = false,
              modifier = Modifier.wrapContentWidth(),
              collectionCardVariant = conversationStatusLabelCardVariant,
              collectionCardColor = compactTripItem.cardColor,
              content = { paddingValues ->
                  ChatBubbleCardContent(
                      modifier = Modifier
                          .padding(paddingValues)
                          .wrapContentWidth(),
                      compactTripItem = compactTripItem,
                      brameVanIconModel = messageModel.icon,
                      chatItems = chatItems
                  )
              }
          )
      }
      )
    }
}

/**
 * The Row's arrangement and the column's alignment both come from compactTripItem, so one message
 * type drives the whole layout.
 */
@Composable
private fun ChatBubbleCardContent(
    modifier: Modifier,
    compactTripItem: CompactTripItem,
    brameVanIconModel: TripAssistIconModel?,
    chatItems: @Composable (ColumnScope.() -> Unit)
) {
    Row(
        modifier = modifier,
        horizontalArrangement = compactTripItem.horizontalArrangement(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // In-chat messages never show the leading icon.
        if (compactTripItem != CompactTripItem.IN_CHAT_MESSAGE) {
            // With no icon model or no token, chatBubbleIcon is null and ChatBubbleIcon draws
            // nothing, even though a size and a colour are still computed below.
            val chatBubbleIcon = brameVanIconModel?.token?.let {
                resolveIcon(it, "icon__")
            }

            // Size and colour fall back to the CompactTripItem defaults independently, so a model
            // may override one and keep the other.
            val chatBubbleIconToken = brameVanIconModel?.size
                ?.let(::toIconSize)
                ?: compactTripItem.iconSize

            val chatBubbleIconColorToken = brameVanIconModel?.theme
                ?.let(::toIconColor)
                ?: compactTripItem.iconColor

            ChatBubbleIcon(
                iconModel = chatBubbleIcon,
                iconToken = chatBubbleIconToken,
                iconColorToken = chatBubbleIconColorToken,
            )

        }

        // chatItems run inside this column, with small spacing between children.
        Column(
            verticalArrangement = Arrangement.spacedBy(DesignTokens.spacingSmall),
            horizontalAlignment = compactTripItem.horizontalAlignment,
            content = chatItems
        )
    }
}

/**
 * Draws the resolved icon, or nothing when iconModel is null.
 */
@Composable
private fun ChatBubbleIcon(
    iconModel: IconModel?,
    iconToken: IconTokens,
    iconColorToken: ColorTokens?,
) {
    if (iconModel != null) {
        // Semantics are cleared, so the icon contributes nothing to accessibility services. A null
        // colour token falls back to the theme's default icon colour.
        Icon(
            modifier = Modifier
                .clearAndSetSemantics {}
                .testTag("CenteredIcon")
                .padding(
                    start = DesignTokens.spacingMedium,
                    end = DesignTokens.spacingSmall,
                ),
            iconModel = iconModel,
            tokenSize = iconToken,
            tokenColor = iconColorToken?.color()
                ?: ThemeContentColor.iconDefault,
        )
    }
}
