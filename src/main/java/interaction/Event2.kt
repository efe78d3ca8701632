package interaction

/** The action of an interaction event and the website (product) it was taken on. */
data class Event2(
    val action: String,
    val website: String,
)
