package messaging

/** The intent of a design-system message card: what kind of message it carries. */
enum class MessageType {
    ERROR,
}
