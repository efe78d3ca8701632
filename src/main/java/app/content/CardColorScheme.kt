package app.content

/**
 * The GraphQL enum CardColorScheme: the colour scheme of a co-branded credit card that a loyalty
 * card takes on, for the dark and the light theme. UNKNOWN__ stands for a value this build does
 * not know.
 */
enum class CardColorScheme(val rawValue: String) {
    DARK_1("DARK_1"),
    DARK_2("DARK_2"),
    LIGHT_1("LIGHT_1"),
    LIGHT_2("LIGHT_2"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /** The constant of the given raw value, UNKNOWN__ for any other. */
        fun fromValue(rawValue: String): CardColorScheme =
            entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
