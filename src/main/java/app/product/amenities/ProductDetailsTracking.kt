/*
 * Builds a Product Details page view event from session analytics and optional tracking info, then
 * hands it to the tracker with an empty route.
 */
package app.product.amenities

import analytics.AnalyticsData
import events.AnalyticsContext
import events.ContextBundle
import events.PageDetails
import events.PageTypeInfo
import events.TrackingCategory
import events.TrackingEvent
import scopes.TrackingInfo
import tracking.Tracking

/**
 * trackingInfo may be null, in which case both the page source and the category are sent as null.
 */
fun Tracking.trackProductDetails(
    analytics: AnalyticsData,
    trackingInfo: TrackingInfo?
) {
    // The category is found by comparing the tracking type with each TrackingCategory entry name,
    // ignoring case, so "abc" matches an entry named "ABC". A null type or no match leaves it
    // null.
    track(
        event = TrackingEvent(
            AnalyticsContext(
                user = analytics.user,
                locale = analytics.locale,
                session = analytics.session,
                device = analytics.device,
                version = analytics.version
            ),
            PageDetails(
                name = "Product Details",
                source = trackingInfo?.label,
                category = trackingInfo?.type?.let { name ->
                    TrackingCategory.entries
                        .firstOrNull { it.name.equals(name, ignoreCase = true) }
                }
            ),
            emptyArray(),
            ContextBundle(
                emptyArray(),
                pageTypeInfo = PageTypeInfo("Product Details", 0)
            ),
            emptyArray(),
        ),
        route = ""
    )
}
