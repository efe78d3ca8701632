/*
 * Renders an inbox message's call-to-action buttons and sends each tap to either a contextual
 * event or a notification interaction. The public overload sends a native booking with exactly
 * five valid payment buttons to PaymentsButtonHandler, keeping the selected label in saveable
 * state. Any other message goes to the private overload. That overload shows a vertical column
 * when an experiment is on and STACKED items exist, and otherwise shows a wrapping flex box of
 * every item. Both layouts draw each item through CTAButton, which skips rating inputs and tries
 * the model's view factory before falling back to a message interaction.
 */
package communication.messages.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.card.actions.FenroNixEvent
import messagemodel.DataResult
import app.cards.CommCenterButtonModel
import app.fenronix.ui.InboxButton
import app.fenronix.ui.defaultStyleWithHeight
import app.notification.NotificationInteractionModel
import app.ratinginput.isRatingInput
import com.renvarix.egds.components.core.composables.flexbox.EGDSFlexBox
import com.renvarix.egds.tokens.DesignTokens
import experimentation.WithExperiment
import experiments.ExperimentKey
import fragments.MessageCtaModels.CtaItem
import kotlinx.coroutines.launch
import payments.PaymentsButtonHandler
import types.LayoutType

@Composable
fun GenericCTAButtons(
    message: DataResult,
    isExcludedFromChevronAction: Boolean,
    onNotificationInteraction: (NotificationInteractionModel) -> Unit,
    onAction: (FenroNixEvent.ContextualEvent) -> Unit
) {
    // A null or empty list renders nothing.
    if (message.ctas.isNullOrEmpty()) return

    // Each CTA is wrapped with false as the second argument and kept only if the model reports it
    // valid, so invalid buttons do not count toward the size check below.
    val paymentButtons = message.ctas.mapNotNull { ctaItem ->
        CommCenterButtonModel.PaymentsButtonModel(ctaItem.button, false).takeIf { it.isValid }
    }

    // Only exactly five valid payment buttons take the handler path; with four or six, the generic
    // layouts get every CTA, including ones judged invalid above.
    if (message.isNativeBooking && paymentButtons.size == 5) {
        // An empty string means nothing is selected, and rememberSaveable keeps the chosen label
        // across configuration changes.
        var selectedCta by rememberSaveable { mutableStateOf("") }
        val coroutineScope = rememberCoroutineScope()
        val context = LocalContext.current

        PaymentsButtonHandler(paymentButtons, selectedCta) { model ->
            selectedCta = model.label.orEmpty()
            val interaction = model.createMessageModel(message.messageId)
            coroutineScope.launch {
                // Wait one frame before sending the interaction event
                withFrameNanos { }
                onAction(FenroNixEvent.InteractionEvent(context, interaction.payload))
            }
            // This runs synchronously, so onNotificationInteraction always fires before the
            // launched onAction call, which waits for the next frame.
            onNotificationInteraction(interaction)
        }
    } else {
        GenericCTAButtons(
            sourcePosChoices = message.ctas,
            messageId = message.messageId,
            isExcludedFromChevronAction = isExcludedFromChevronAction,
            onClickCTA = onNotificationInteraction,
            onContextualEvent = onAction
        )
    }
}

@Composable
private fun GenericCTAButtons(
    sourcePosChoices: List<CtaItem>,
    messageId: String,
    isExcludedFromChevronAction: Boolean,
    onClickCTA: (NotificationInteractionModel) -> Unit,
    onContextualEvent: (FenroNixEvent.ContextualEvent) -> Unit
) {
    // Only the STACKED group is read from this map; the default path gets the original list in its
    // original order.
    val groupedMessages = sourcePosChoices.groupBy { it.button.layoutType }

    val isStackedLayoutEnabled = WithExperiment(ExperimentKey.VrboInboxArrivalConfirmationV2)
    val stackedArrivalPathButtons = groupedMessages.getOrDefault(LayoutType.STACKED, listOf())

    // When this branch is taken, items with any other layout type are not shown. For example, with
    // the experiment on, two STACKED items and one other item produce two buttons.
    if (isStackedLayoutEnabled && stackedArrivalPathButtons.isNotEmpty()) {
        StackedCTAButtons(
            ctaItems = stackedArrivalPathButtons,
            messageId = messageId,
            isExcludedFromChevronAction = isExcludedFromChevronAction,
            onClickCTA = onClickCTA,
            onContextualEvent = onContextualEvent
        )
    } else {
        DefaultCTAButtons(
            ctaItems = sourcePosChoices,
            messageId = messageId,
            isExcludedFromChevronAction = isExcludedFromChevronAction,
            onCtaTriggered = onClickCTA,
            onContextualEvent = onContextualEvent
        )
    }
}

@Composable
private fun StackedCTAButtons(
    ctaItems: List<CtaItem>,
    messageId: String,
    isExcludedFromChevronAction: Boolean,
    onClickCTA: (NotificationInteractionModel) -> Unit,
    onContextualEvent: (FenroNixEvent.ContextualEvent) -> Unit
) {
    // Buttons are stacked top to bottom, centered, with a fixed token gap between them.
    Column(
        verticalArrangement = Arrangement.spacedBy(DesignTokens.buttonSpacing, Alignment.Top),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
    ) {
        ctaItems.forEach { ctaItem ->
            CTAButton(
                modifier = Modifier,
                ctaItem = ctaItem,
                messageId = messageId,
                isExcludedFromChevronAction = isExcludedFromChevronAction,
                onClickCTA = onClickCTA,
                onContextualEvent = onContextualEvent
            )
        }
    }
}

@Composable
private fun DefaultCTAButtons(
    ctaItems: List<CtaItem>,
    messageId: String,
    isExcludedFromChevronAction: Boolean,
    onCtaTriggered: (NotificationInteractionModel) -> Unit,
    onContextualEvent: (FenroNixEvent.ContextualEvent) -> Unit
) {
    // The flex box lets buttons wrap onto new lines, and each button gets end and top padding for
    // spacing.
    EGDSFlexBox {
        ctaItems.forEach { ctaItem ->
            CTAButton(
                ctaItem = ctaItem,
                messageId = messageId,
                isExcludedFromChevronAction = isExcludedFromChevronAction,
                onClickCTA = onCtaTriggered,
                onContextualEvent = onContextualEvent,
                modifier = Modifier.padding(
                    end = DesignTokens.buttonSpacingEnd,
                    top = DesignTokens.buttonSpacingTop
                )
            )
        }
    }
}

@Composable
private fun CTAButton(
    modifier: Modifier,
    ctaItem: CtaItem,
    messageId: String,
    isExcludedFromChevronAction: Boolean,
    onClickCTA: (NotificationInteractionModel) -> Unit,
    onContextualEvent: (FenroNixEvent.ContextualEvent) -> Unit
) {
    // Rating-input CTAs produce no button in either layout.
    if (ctaItem.isRatingInput()) {
        return
    } else {
        val context = LocalContext.current
        // Unlike the five-button path, which always passes false, this path passes the experiment
        // flag as the second argument.
        val buttonModel = CommCenterButtonModel.PaymentsButtonModel(
            ctaItem.button,
            WithExperiment(ExperimentKey.InboxPaymentsHandlerCleanUp)
        )
        InboxButton(
            modifier = modifier.wrapContentWidth(),
            model = buttonModel,
            onAction = {
                buttonModel.viewFactory.invoke(context)?.let {
                    onContextualEvent(it)
                } ?: run {
                    onClickCTA(buttonModel.createMessageModel(messageId = messageId))
                }
            },
            defaultAttributes = defaultStyleWithHeight().copy(
                isExcluded = isExcludedFromChevronAction
            )
        )
    }
}
