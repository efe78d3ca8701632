package app.content

/**
 * The GraphQL enum CardContentSize: how much a recommendation card shows. UNKNOWN__ stands for a
 * value this build does not know.
 */
enum class CardContentSize(val rawValue: String) {
    ABBREVIATED("ABBREVIATED"),
    UBER_ABBREVIATED("UBER_ABBREVIATED"),
    UBER_ABBREVIATED_RATING("UBER_ABBREVIATED_RATING"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /** The constant of the given raw value, UNKNOWN__ for any other. */
        fun fromValue(rawValue: String): CardContentSize =
            entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
