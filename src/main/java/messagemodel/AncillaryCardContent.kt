package messagemodel

/** What a message's card holds: its content, or a loading state while the message is being sent. */
enum class AncillaryCardContent {
    Default,
    Loading,
}
