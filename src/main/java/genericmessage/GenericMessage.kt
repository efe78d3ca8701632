package genericmessage

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.content.LineOfBusiness2
import app.content.NotificationLocation
import app.content.NotificationType
import messagedata.GenericMessageData

/**
 * A module's message in a card, tinted red for an error: its heading and body texts. Tagged with
 * its place on the page and its line of business.
 */
@Composable
fun GenericMessage(
    data: GenericMessageData,
    modifier: Modifier,
    checkoutSessionId: String,
    lineOfBusiness: LineOfBusiness2,
    notificationLocation: NotificationLocation,
) {
    val background = if (data.type == NotificationType.ERROR) Color(0xFFFDECEA) else Color(0xFFE8F0FD)
    Card(
        modifier.testTag("GenericMessage_${notificationLocation.name}_${lineOfBusiness.name}"),
        colors = CardDefaults.cardColors(containerColor = background),
    ) {
        Column(Modifier.padding(12.dp)) {
            data.heading?.texts?.forEach { Text(it.text, style = MaterialTheme.typography.titleSmall) }
            data.messages?.forEach { body -> body.texts.forEach { Text(it.text) } }
        }
    }
}
