package impression

/** The action of an impression event and the website (product) it was shown on. */
data class ImpressionEvent(
    val action: String,
    val website: String,
)
