package messages

/**
 * A message the user sent, with its text.
 */
data class UserMessageModel(override val id: String, val content: String) : MessageModel
