package bubbles

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.card.actions.FenroNixEvent
import com.renvarix.egds.components.core.R
import messagemodel.DataResult

/**
 * The bubble of a message that could not be sent: its text in an outlined card, marked as not sent
 * (the footer below offers to send it again).
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun failedMessage(message: DataResult, onAction: (FenroNixEvent) -> Unit) {
    OutlinedCard(Modifier.testTag("FailedMessage")) {
        Column(Modifier.padding(12.dp)) {
            message.text?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
            Text(
                stringResource(R.string.conversation_message_not_sent),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.error,
            )
        }
    }
}
