package schema

/** The GraphQL enum PageLocation: the page of the program a request is made from. */
enum class PageLocation {
    AFTER_WIZARD,
    CONFIRMATION,
    DETAILS,
    ENTRY,
    POST_BOOKING,
    SEARCH_RESULTS,
    TRIPS_PAGE,
}
