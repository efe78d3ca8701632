package app.fetch

import notificationmodel.SearchMode

/**
 * Default values for the flight search results.
 */
object SearchDefaults {
    /**
     * Both values are fixed and shared through this single object instance.
     */
    val DEFAULT_STRATEGY: SearchMode = SearchMode.DIRECT

    val TITLE: String = "Flight Search Results"
}
