package app.conversation.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.theme.ConversationStyle

/** The conversation style of the current theme: the user's bubbles in the primary colours, the others' in the surface variant. */
object ConversationStyleDefaults {
    @Composable
    fun style(): ConversationStyle = ConversationStyle(
        outgoingBubble = MaterialTheme.colorScheme.primary,
        onOutgoingBubble = MaterialTheme.colorScheme.onPrimary,
        incomingBubble = MaterialTheme.colorScheme.surfaceVariant,
        onIncomingBubble = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}
