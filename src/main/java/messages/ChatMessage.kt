package messages

import androidx.compose.runtime.Composable

/**
 * A message the chat draws with [content] (an agent component or its text).
 */
class ChatMessage(override val id: String, val content: @Composable () -> Unit) : MessageModel
