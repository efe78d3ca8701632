package conversation

/**
 * One message of the agent's answer, as the message state reduces it.
 */
sealed interface ConversationItem {
    val id: String
}
