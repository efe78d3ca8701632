package app.content

/**
 * The GraphQL enum LineOfBusiness: the product line a page, share or offer belongs to. UNKNOWN__
 * stands for a value this build does not know.
 */
enum class LineOfBusiness2(val rawValue: String) {
    ACTIVITIES("ACTIVITIES"),
    CAR("CAR"),
    CRUISES("CRUISES"),
    FLIGHT("FLIGHT"),
    GROUNDTRANSFERS("GROUNDTRANSFERS"),
    LODGING("LODGING"),
    PACKAGES("PACKAGES"),
    RAILS("RAILS"),
    UNCLASSIFIED("UNCLASSIFIED"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /** The constant of the given raw value, UNKNOWN__ for any other. */
        fun fromValue(rawValue: String): LineOfBusiness2 =
            entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
