package app.content

/**
 * The GraphQL enum CardEvent: which of the company's credit cards an offer or an application is
 * for. UNKNOWN__ stands for a value this build does not know.
 */
enum class CardEvent(val rawValue: String) {
    ONE_KEY("ONE_KEY"),
    ONE_KEY_PLUS("ONE_KEY_PLUS"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /** The constant of the given raw value, UNKNOWN__ for any other. */
        fun fromValue(rawValue: String): CardEvent =
            entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
