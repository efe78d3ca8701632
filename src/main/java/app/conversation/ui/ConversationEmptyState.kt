package app.conversation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.card.actions.FenroNixEvent
import app.conversation.analytics.ConversationDetailsAnalytics
import app.conversation.emptystate.titleText
import com.bex.graphqlmodels.FenroNixConversationViewQuery

/**
 * The server's empty state in place of the messages: its heading and text in the middle of the
 * screen, told to analytics once per empty state. It offers no action of its own ([onAction] is
 * the screen's, for when one is added to the empty state).
 */
@Composable
fun ConversationEmptyState(
    emptyState: FenroNixConversationViewQuery.EmptyState,
    analytics: ConversationDetailsAnalytics,
    @Suppress("UNUSED_PARAMETER") onAction: (FenroNixEvent) -> Unit,
) {
    LaunchedEffect(emptyState) { analytics.trackEmptyStateShown(emptyState) }
    Column(
        Modifier.fillMaxSize().padding(24.dp).testTag("ConversationEmptyState"),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(emptyState.titleText(), style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
        emptyState.body?.let { Text(it, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center) }
    }
}
