package app.graphql.fragment

/**
 * A conversation's settings as the server sends them: whether the user may only read it (no
 * message goes out then) and whether messages may carry attachments.
 */
data class ConversationSettings(
    val readOnly: Boolean,
    val attachmentsEnabled: Boolean,
)
