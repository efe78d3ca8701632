package types

/** The kinds of conversation message: one of the parties', said in the chat, or the system's. */
enum class MessageType {
    GENERIC,
    IN_CHAT,
    SYSTEM,
}
