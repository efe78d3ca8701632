package conversation

/**
 * A set of quick replies of the agent.
 */
data class QuickRepliesMessage(override val id: String) : ConversationItem
