package tracking

import com.eg.clickstream.Event

/**
 * Sends the program's analytics: clickstream events (with the server's payload for them, when
 * there is one) and named events with their link name, event type and properties.
 */
interface Tracking {

    /** Sends a clickstream event, with the payload the server gave for it. */
    fun track(event: Event, serverPayload: String? = null)

    /** Sends a named event: its link name, event type and properties go with it. */
    fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String> = emptyMap())

    /** Sends a v5 clickstream event: its payload goes out as a named event of the page. */
    @Deprecated("Definition deprecated.")
    fun trackEvent(event: com.eg.clickstream.schema_v5.Event, pageName: String?, serverPayload: String? = null) {
        trackEvent(event.javaClass.simpleName, pageName, serverPayload)
    }

    /**
     * Logs a v5 clickstream event of a checkout module with the module's line of business; the
     * event goes out as a named event of that line, as [trackEvent] sends one.
     */
    fun logInfo(event: com.eg.clickstream.schema_v5.Event, lineOfBusiness: String?) {
        trackEvent(event.javaClass.simpleName, lineOfBusiness, "Info")
    }

    /**
     * Sends a named event of a page: the link name as the event's name and the page's name as its
     * link name, as a talravik action's analytics are sent.
     */
    fun track(pageName: String, linkName: String, eventType: String) {
        trackEvent(linkName, pageName, eventType)
    }

    /** Sends a click on the element of the given link name. */
    fun trackClick(linkName: String) {
        trackEvent(linkName, linkName, "Click")
    }
}
