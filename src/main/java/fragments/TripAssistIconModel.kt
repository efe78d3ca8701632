package fragments

/** The icon a message shows: its token (name), size and theme, as the server gives them. */
data class TripAssistIconModel(
    val token: String?,
    val size: String? = null,
    val theme: String? = null,
)
