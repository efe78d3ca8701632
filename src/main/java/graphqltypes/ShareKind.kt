package graphqltypes

/**
 * The GraphQL enum of what is shared: an invitation to a trip. UNKNOWN__ stands for a value this
 * build does not know.
 */
enum class ShareKind(val rawValue: String) {
    TRIP_INVITE("TRIP_INVITE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /** The constant of the given raw value, UNKNOWN__ for any other. */
        fun fromValue(rawValue: String): ShareKind =
            entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
