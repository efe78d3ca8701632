package messages

/**
 * The place of a quick-replies message in the list (the replies themselves fill their own slot).
 */
data class ComposedMessage(override val id: String) : MessageModel
