package faqtracking

import tracking.Tracking

/**
 * Sends the activities' FAQ analytics: the event of the page it shows on, with where it was sent
 * from and the server's payload as its properties; the primary and the secondary events differ by
 * their event type.
 */
object TrackingSender {
    fun sendPrimary(tracking: Tracking, event: String, channel: String, subChannel: String, brand: String, location: String,
                    source: String, pageId: String, pageType: String, payload: String) =
        send(tracking, "Primary", event, channel, subChannel, brand, location, source, pageId, pageType, payload)

    fun sendSecondary(tracking: Tracking, event: String, channel: String, subChannel: String, brand: String, location: String,
                      source: String, pageId: String, pageType: String, payload: String) =
        send(tracking, "Secondary", event, channel, subChannel, brand, location, source, pageId, pageType, payload)

    private fun send(tracking: Tracking, type: String, event: String, channel: String, subChannel: String, brand: String,
                     location: String, source: String, pageId: String, pageType: String, payload: String) {
        tracking.trackEvent(
            eventName = event,
            linkName = pageId,
            eventType = type,
            properties = mapOf(
                "channel" to channel, "subChannel" to subChannel, "brand" to brand, "location" to location,
                "source" to source, "pageType" to pageType, "payload" to payload,
            ),
        )
    }
}
