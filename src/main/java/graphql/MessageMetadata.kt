package graphql

/** What a conversation says of its messages as a whole: the last of the user's messages the other party read. */
data class MessageMetadata(
    val lastReadMessageId: String? = null,
)
