package app.content

/**
 * The GraphQL enum ShareStrategy: how the server wants a share made. No caller names a value of it;
 * UNKNOWN__ stands for a value this build does not know.
 */
enum class ShareStrategy(val rawValue: String) {
    UNKNOWN__("UNKNOWN__");

    companion object {
        /** The constant of the given raw value, UNKNOWN__ for any other. */
        fun fromValue(rawValue: String): ShareStrategy =
            entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
