package app.content

/**
 * The GraphQL enum EventType: what a client-side analytics event records. UNKNOWN__ stands for a
 * value this build does not know.
 */
enum class EventType2(val rawValue: String) {
    CLICK("CLICK"),
    IMPRESSION("IMPRESSION"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /** The constant of the given raw value, UNKNOWN__ for any other. */
        fun fromValue(rawValue: String): EventType2 =
            entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
