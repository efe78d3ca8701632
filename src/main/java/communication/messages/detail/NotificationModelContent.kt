/*
 * Because it extends ColumnScope, its parts stack in the caller's column in a fixed order: the
 * text, then one link line per attachment, then the buttons. It keeps no state; taps go to the
 * view model or to the two callbacks.
 */
package communication.messages.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextDecoration
import app.card.actions.FenroNixEvent
import app.notification.NotificationInteractionModel
import attachments.CardModel
import messagemodel.DataResult

/**
 * A message's content in its bubble: its text (read as HTML when enhanced HTML is on), its
 * attachments (a tap opens one in the conversation's attachment detail) and its call-to-action
 * buttons.
 */
@Composable
fun ColumnScope.notificationmodel(
    isInboxEnhancedHtmlEnabled: Boolean,
    message: DataResult,
    attachmentDetailViewModel: CardModel,
    onNotificationInteraction: (NotificationInteractionModel) -> Unit,
    onAction: (FenroNixEvent) -> Unit,
) {
    // Null, empty or whitespace-only text draws nothing. With HTML off, any markup shows as
    // literal characters.
    message.text?.takeIf { it.isNotBlank() }?.let { text ->
        val shown = if (isInboxEnhancedHtmlEnabled) AnnotatedString.fromHtml(text) else AnnotatedString(text)
        Text(shown, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.testTag("MessageText"))
    }
    // Each attachment shows only what follows its last slash, e.g. "docs/trip/a.pdf" shows
    // "a.pdf"; a value with no slash shows whole. The tap passes the full value.
    message.attachments.forEach { url ->
        Text(
            url.substringAfterLast('/'),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.primary,
            textDecoration = TextDecoration.Underline,
            modifier = Modifier.clickable { attachmentDetailViewModel.openAttachment(url) },
        )
    }
    // Drawn even when there is no text and no attachment.
    GenericCTAButtons(
        message = message,
        isExcludedFromChevronAction = false,
        onNotificationInteraction = onNotificationInteraction,
        onAction = onAction,
    )
}
