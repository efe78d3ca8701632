package app.content

/**
 * The GraphQL enum AuthStatus: whether the traveller a request is made for is signed in.
 * UNKNOWN__ stands for a value this build does not know.
 */
enum class AuthStatus(val rawValue: String) {
    ANONYMOUS("ANONYMOUS"),
    AUTHENTICATED("AUTHENTICATED"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /** The constant of the given raw value, UNKNOWN__ for any other. */
        fun fromValue(rawValue: String): AuthStatus =
            entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
