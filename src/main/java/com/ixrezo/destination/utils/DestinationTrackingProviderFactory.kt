/*
 * Builds tracking providers that tag analytics events with a page identity for destination
 * screens. Each factory method sets funnel location 10 and the same line of business, and varies
 * only the page identifier. Where a place or category id is given, it is appended to that
 * identifier. The returned provider wraps the injected Tracking: track calls pass through
 * unchanged, while trackEvent calls get page identity and events keys merged into their
 * properties.
 */
package com.ixrezo.destination.utils

import com.ixrezo.analytics.tracking.data.UISPrimeData
import com.eg.clickstream.Event
import com.google.gson.Gson
import tracking.Tracking
import tracking.TrackingProvider

class DestinationTrackingProviderFactory(private val tracking: Tracking) {
    companion object {
        private const val FUNNEL_LOCATION = 10
        private const val LINE_OF_BUSINESS = "U"
        private const val DESTINATION_PAGE_IDENTIFIER = "App.Wishlist.Destination."
        private const val TRAVEL_GUIDE_PAGE_IDENTIFIER = "App.TravelGuide.ID."
        private const val DESTINATION_CATEGORY_PAGE_IDENTIFIER = "App.Categories."
        private const val FULL_WISHLIST_PAGE_IDENTIFIER = "App.Wishlist.SeeAll"
        private const val DESTINATION_GALLERY_PAGE_IDENTIFIER = "App.TravelGuideGallery"
        private const val WIZARD_PAGE_IDENTIFIER = "App.Wishlist.Wizard"
    }

    /**
     * In this and the next two methods, a null id leaves just the prefix. For example, null gives
     * "App.Wishlist.Destination." and "123" gives "App.Wishlist.Destination.123".
     */
    fun createDestinationProvider(placeId: String?): TrackingProvider = DestinationTrackingProvider(
        tracking, FUNNEL_LOCATION, LINE_OF_BUSINESS, "$DESTINATION_PAGE_IDENTIFIER${placeId.orEmpty()}"
    )

    fun createTravelGuideProvider(placeId: String?): TrackingProvider = DestinationTrackingProvider(
        tracking, FUNNEL_LOCATION, LINE_OF_BUSINESS, "$TRAVEL_GUIDE_PAGE_IDENTIFIER${placeId.orEmpty()}"
    )

    fun createDestinationCategoryProvider(categoryId: String?): TrackingProvider = DestinationTrackingProvider(
        tracking, FUNNEL_LOCATION, LINE_OF_BUSINESS, "$DESTINATION_CATEGORY_PAGE_IDENTIFIER${categoryId.orEmpty()}"
    )

    /**
     * These three providers use a fixed identifier with no id suffix.
     */
    fun createSeeFullWishlistProvider(): TrackingProvider = DestinationTrackingProvider(
        tracking, FUNNEL_LOCATION, LINE_OF_BUSINESS, FULL_WISHLIST_PAGE_IDENTIFIER
    )

    fun createDestinationGalleryProvider(): TrackingProvider = DestinationTrackingProvider(
        tracking, FUNNEL_LOCATION, LINE_OF_BUSINESS, DESTINATION_GALLERY_PAGE_IDENTIFIER
    )

    fun createWizardProvider(): TrackingProvider = DestinationTrackingProvider(
        tracking, FUNNEL_LOCATION, LINE_OF_BUSINESS, WIZARD_PAGE_IDENTIFIER
    )

    class DestinationTrackingProvider(
        private val tracking: Tracking,
        private val funnelLocation: Int,
        private val lineOfBusiness: String,
        private val pageIdentifier: String
    ) : TrackingProvider {
        // Copies the caller's map instead of mutating it. It then adds the page identity as Gson
        // JSON, plus a fixed events entry. Both keys overwrite any values the caller already
        // passed under the same names.
        private fun setPageIdentity(data: Map<String, String>): MutableMap<String, String> {
            val newMap = data.toMutableMap()
            val identity = UISPrimeData.PageIdentity(funnelLocation, lineOfBusiness, pageIdentifier)
            val pageIdentityJson = Gson().toJson(identity)
            newMap["&&pageIdentity"] = pageIdentityJson
            newMap["&&events"] = "analytics.micro_messages"
            return newMap
        }

        // Wraps the base tracking so every tracked event carries this page's identity.
        override fun getTracking(): Tracking = object : Tracking {
            // Raw events are forwarded as they are, so this path adds no page identity.
            override fun track(event: Event, serverPayload: String?) {
                tracking.track(event, serverPayload)
            }

            override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) {
                tracking.trackEvent(eventName, linkName, eventType, setPageIdentity(properties))
            }
        }
    }
}
