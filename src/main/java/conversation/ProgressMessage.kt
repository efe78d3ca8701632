package conversation

/**
 * A progress line of the agent.
 */
data class ProgressMessage(override val id: String, val content: String) : ConversationItem
