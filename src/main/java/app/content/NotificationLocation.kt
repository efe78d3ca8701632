package app.content

/**
 * The GraphQL enum NotificationLocation: where on its page a customer notification shows.
 * UNKNOWN__ stands for a value this build does not know.
 */
enum class NotificationLocation(val rawValue: String) {
    AFTER_HEADER("AFTER_HEADER"),
    IN_PAGE("IN_PAGE"),
    PRE_HEADER("PRE_HEADER"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /** The constant of the given raw value, UNKNOWN__ for any other. */
        fun fromValue(rawValue: String): NotificationLocation =
            entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
