package app.content

/**
 * The GraphQL enum NotificationType: the kind of a customer notification or checkout message.
 * UNKNOWN__ stands for a value this build does not know.
 */
enum class NotificationType(val rawValue: String) {
    ALERT("ALERT"),
    CONFETTI("CONFETTI"),
    ERROR("ERROR"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /** The constant of the given raw value, UNKNOWN__ for any other. */
        fun fromValue(rawValue: String): NotificationType =
            entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
