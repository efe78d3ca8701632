package messages

/**
 * One entry of the chat's message list, identified by [id].
 */
interface MessageModel {
    val id: String
}
