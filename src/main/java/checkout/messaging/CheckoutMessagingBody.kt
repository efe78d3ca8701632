package checkout.messaging

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.checkout.signal.ChangeOrigin
import app.checkout.signal.ErrorCategory
import app.content.LineOfBusiness
import app.content.LineOfBusiness2
import app.content.NotificationLocation
import app.content.NotificationType
import app.graphql.Response2
import app.providers.LocalTrackingProvider
import checkout.messaging.analytics.trackMessageAlert
import checkout.messaging.analytics.trackMessageLinkSelected
import message.GenericMessageData
import navigation.ScreenIdentifiers
import queries.CheckoutMessagingQuery

/**
 * Draws the checkout's messages once they have loaded (nothing while loading or after an error):
 * the header text, a card a message (its heading, text and links) and the footer text, [spacing]
 * above and below. Each message is tracked when it shows, with the server's [errorCategory] that
 * made it show, and each link when chosen: an error message's main link leads to the error screen
 * ([navigateToError] with [screenIdentifiers]), any other main link to [onPrimaryLinkClick], a
 * second link to [onSecondaryLinkClick], each with the checkout session.
 */
@Composable
internal fun CheckoutMessagingBody(
    result: Response2<CheckoutMessagingQuery.Data>,
    modifier: Modifier,
    checkoutSessionId: String,
    lineOfBusiness: LineOfBusiness2,
    notificationLocation: NotificationLocation,
    onPrimaryLinkClick: (checkoutSessionId: String) -> Unit,
    onSecondaryLinkClick: (checkoutSessionId: String) -> Unit,
    currentPage: String,
    errorCategory: ErrorCategory?,
    spacing: Dp,
    headerText: String?,
    footerText: String?,
    navigateToError: (ScreenIdentifiers) -> Unit,
    screenIdentifiers: ScreenIdentifiers,
    trackingId: String?,
) {
    val messages = (result as? Response2.SuccessResponse)?.data?.messages.orEmpty()
    if (messages.isEmpty()) return
    val tracking = LocalTrackingProvider.current.tracking
    // The analytics know the lines of business that checkout tracks; any other goes as unclassified.
    val trackedLine = LineOfBusiness.entries.firstOrNull { it.name == lineOfBusiness.name } ?: LineOfBusiness.UNCLASSIFIED
    Column(modifier.padding(vertical = spacing).testTag("CheckoutMessaging_${notificationLocation.name}_$currentPage")) {
        headerText?.let { Text(it, style = MaterialTheme.typography.titleMedium) }
        messages.forEach { message ->
            LaunchedEffect(message.messageId) {
                trackMessageAlert(message, checkoutSessionId, tracking, errorCategory, ChangeOrigin.SERVER, trackedLine, trackingId)
            }
            MessageCard(
                message = message,
                onLinkClick = { link, primary ->
                    trackMessageLinkSelected(link.text, checkoutSessionId, tracking, message.type, trackedLine)
                    when {
                        !primary -> onSecondaryLinkClick(checkoutSessionId)
                        message.type == NotificationType.ERROR -> navigateToError(screenIdentifiers)
                        else -> onPrimaryLinkClick(checkoutSessionId)
                    }
                },
            )
        }
        footerText?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
    }
}

@Composable
private fun MessageCard(message: GenericMessageData, onLinkClick: (GenericMessageData.Link, Boolean) -> Unit) {
    Card(Modifier.padding(vertical = 4.dp)) {
        Column(Modifier.padding(12.dp)) {
            message.heading?.let { Text(it, style = MaterialTheme.typography.titleSmall) }
            message.sections.orEmpty().flatMap { it.items.orEmpty() }.forEach { Text(it.text) }
            message.primaryLink?.let { link -> TextButton(onClick = { onLinkClick(link, true) }) { Text(link.text) } }
            message.secondaryLink?.let { link -> TextButton(onClick = { onLinkClick(link, false) }) { Text(link.text) } }
        }
    }
}
