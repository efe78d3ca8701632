package calendar2

/** Where a calendar month's title stands: at the start or in the center. */
enum class QueryConfig {
    START,
    CENTER,
}
