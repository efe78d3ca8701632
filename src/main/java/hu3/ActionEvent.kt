package hu3

/**
 * What a module asks its host to do when one of its links is used: open a page, or open a trip's
 * itinerary.
 */
sealed class ActionEvent {
    /** Opens the page at [url]. */
    data class Link(val url: String) : ActionEvent()

    /** Opens the page at [url]; outside the app when [isExternal]. */
    data class Web(val url: String, val isExternal: Boolean) : ActionEvent()

    /** Opens the itinerary [itineraryNumber], at the order and order line when given. */
    data class Itinerary(
        val itineraryNumber: String,
        val orderNumber: String?,
        val orderLineId: String?,
        val interactionId: String?,
    ) : ActionEvent()
}
