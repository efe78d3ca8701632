package app.theme

import androidx.compose.ui.graphics.Color

/** The colours of a conversation's message bubbles: the user's own and the other party's. */
data class ConversationStyle(
    val outgoingBubble: Color,
    val onOutgoingBubble: Color,
    val incomingBubble: Color,
    val onIncomingBubble: Color,
)
