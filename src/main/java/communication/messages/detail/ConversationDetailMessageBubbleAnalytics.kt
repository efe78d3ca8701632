package communication.messages.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import analytics.TrackingHelper
import app.card.actions.FenroNixEvent
import app.providers.SharedProviders
import attachments.CardModel
import messagemodel.DataResult
import tracking.trackingOf

/**
 * What a message bubble sends while it is shown: the message's analytics, once per message (also
 * when the bubble draws nothing).
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ConversationDetailMessageBubbleAnalytics(
    isInboxEnhancedHtmlEnabled: Boolean,
    messageModel: DataResult,
    attachmentDetailViewModel: CardModel,
    onAction: (FenroNixEvent) -> Unit,
) {
    val tracking = trackingOf(SharedProviders.trackingProvider.current)
    val telemetry = SharedProviders.telemetryProvider.current
    LaunchedEffect(messageModel.messageId) {
        TrackingHelper.track(tracking, telemetry, messageModel.analytics)
    }
}
