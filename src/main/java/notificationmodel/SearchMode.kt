package notificationmodel

/**
 * How a flight search is made; the results' default is a direct search.
 */
enum class SearchMode {
    DIRECT,
}
