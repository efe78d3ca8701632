package app.content

/**
 * The GraphQL enum ShareSource: what started a share, the share button (REGULAR) or a screenshot
 * the user took (SCREENSHOT). UNKNOWN__ stands for a value this build does not know.
 */
enum class ShareSource(val rawValue: String) {
    REGULAR("REGULAR"),
    SCREENSHOT("SCREENSHOT"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /** The constant of the given raw value, UNKNOWN__ for any other. */
        fun fromValue(rawValue: String): ShareSource =
            entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
