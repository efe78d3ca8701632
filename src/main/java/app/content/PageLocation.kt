package app.content

/**
 * The GraphQL enum PageLocation: the page a request for notifications or messages comes from.
 * UNKNOWN__ stands for a value this build does not know.
 */
enum class PageLocation(val rawValue: String) {
    AFTER_WIZARD("AFTER_WIZARD"),
    CONFIRMATION("CONFIRMATION"),
    DETAILS("DETAILS"),
    ENTRY("ENTRY"),
    POST_BOOKING("POST_BOOKING"),
    SEARCH_RESULTS("SEARCH_RESULTS"),
    TRIPS_PAGE("TRIPS_PAGE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /** The constant of the given raw value, UNKNOWN__ for any other. */
        fun fromValue(rawValue: String): PageLocation =
            entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
