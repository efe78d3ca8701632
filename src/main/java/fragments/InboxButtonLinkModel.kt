package fragments

/** A link that an inbox button shows in its place: its text and the URL it opens. */
data class InboxButtonLinkModel(
    val text: String,
    val url: String,
)
