package messages

/**
 * A progress line of the agent ([content] is its text).
 */
data class ContentMessage(override val id: String, val content: String) : MessageModel
