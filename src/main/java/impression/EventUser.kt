package impression

/** The user an impression was shown to: the product's user id and the identifier of this showing. */
data class EventUser(
    val eguId: String,
    val userIdentifier: String,
)
