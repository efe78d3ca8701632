package conversation

/**
 * The agent's plain text answer.
 */
data class TextMessage(override val id: String, val text: String) : ConversationItem
