package com.ixrezo.analytics.tracking.data

/**
 * UIS Prime analytics micro messages. Each one goes out as JSON (Gson) under its [schemaName];
 * the schema name itself is transient, so it is not part of the JSON.
 */
sealed class UISPrimeData(@Transient val schemaName: String) {

    /** Which page sent the event: funnel location, line of business and page identifier. */
    data class PageIdentity(
        val funnelLocation: Int,
        val lineOfBusiness: String,
        val pageIdentifier: String
    ) : UISPrimeData("pageIdentity")

    /** The view that holds the tracked element: its name and the trace id that ties it to the server's response. */
    data class ParentView(
        val viewName: String,
        val traceId: String
    ) : UISPrimeData("parentView")

    data class UISPrimeMarketing(
        val campaignIdVisit: String
    ) : UISPrimeData("marketing")

    data class UISPrimeReferrer(
        val referrerId: String,
        val linkName: String?,
        val eventType: String
    ) : UISPrimeData("referrer")

    data class ImageGalleryAlgorithm(val name: String)

    data class UISHotelProduct(
        val propertyId: Int,
        val classId: Int?,
        val productId: String?,
        val algorithm: ImageGalleryAlgorithm,
        val position: Int,
        val sponsored: Boolean?
    )

    data class UISPrimeHotelProducts(
        val context: Int,
        val hotels: List<UISHotelProduct>
    ) : UISPrimeData("hotelProducts")

    data class ImageGalleryMetaTags(
        val serviceRequestId: String,
        val appId: String
    )

    data class ImageTracking(
        val galleryLabel: String,
        val pageName: String,
        val source: Int,
        val selectedImages: List<ImageGalleryMetaTags>,
        val swipedTimes: Int
    ) : UISPrimeData("imageTracking")
}
