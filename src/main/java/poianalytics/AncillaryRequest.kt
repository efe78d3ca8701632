package poianalytics

import tracking.Tracking

/**
 * Sends the analytics of a points-of-interest search: the primary event when the search found no
 * point, the secondary one when it found some. Each goes out as a named event with its link name
 * and type; its category, version, page, action location, line of business and topic go as its
 * properties.
 */
object AncillaryRequest {
    fun trackPrimary(
        tracking: Tracking, eventName: String, eventType: String, eventCategory: String, eventVersion: String,
        pageName: String, actionLocation: String, linkName: String, lineOfBusiness: String, topic: String,
    ) = track(tracking, eventName, eventType, eventCategory, eventVersion, pageName, actionLocation, linkName, lineOfBusiness, topic)

    fun trackSecondary(
        tracking: Tracking, eventName: String, eventType: String, eventCategory: String, eventVersion: String,
        pageName: String, actionLocation: String, linkName: String, lineOfBusiness: String, topic: String,
    ) = track(tracking, eventName, eventType, eventCategory, eventVersion, pageName, actionLocation, linkName, lineOfBusiness, topic)

    private fun track(
        tracking: Tracking, eventName: String, eventType: String, eventCategory: String, eventVersion: String,
        pageName: String, actionLocation: String, linkName: String, lineOfBusiness: String, topic: String,
    ) {
        tracking.trackEvent(
            eventName, linkName, eventType,
            mapOf(
                "event_category" to eventCategory,
                "event_version" to eventVersion,
                "page_name" to pageName,
                "action_location" to actionLocation,
                "line_of_business" to lineOfBusiness,
                "topic" to topic,
            ),
        )
    }
}
