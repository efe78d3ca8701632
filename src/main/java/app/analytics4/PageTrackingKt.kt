/*
 * Builds typed analytics events for page views and gallery interactions, and hands each one to
 * Tracking.track together with the raw analytics payload string. Each function resolves a product
 * line or brand by matching enum entry names against the given string with case ignored. It then
 * wraps the page details in the event type for its schema. The two Tracking extensions only
 * forward to trackPageWithLine and trackPageWithProduct, using the default page name. No state is
 * kept between calls.
 */
package app.analytics4

import galleryposition.GalleryContext
import galleryposition.GalleryPageDetails
import galleryposition.GalleryPosition
import galleryposition.GalleryPositionEvent
import galleryposition.GalleryPositions
import tracking.Tracking
import pageline.BaseContext
import pageline.LineDetails
import pageline.LineEvent
import pageline.PageLine
import galleryscroll.GalleryDetails
import galleryscroll.GalleryImage
import galleryscroll.GalleryScrollEvent
import galleryscroll.PageDetails
import galleryscroll.ProductLine
import galleryscroll.ScrollContext
import galleryscroll.ScrollDirection
import pagebrand.BrandContext
import pagebrand.BrandDetails
import pagebrand.BrandEvent
import pagebrand.PageBrand

/**
 * Uses the default page name "Product Details", and a product line that does not match any entry
 * ends up reported as Lodging by trackPageWithLine.
 */
fun Tracking.trackPageView(analytics: String?, pageProductLine: String?, pageNameDetailed: String?) =
    trackPageWithLine(tracking = this, analyticsPayload = analytics, pageProductLine = pageProductLine, pageNameDetailed = pageNameDetailed)

fun Tracking.trackPageViewDetailed(analytics: String?, pageProductLine: String?, pageNameDetailed: String?) =
    trackPageWithProduct(tracking = this, analyticsPayload = analytics, pageProductLine = pageProductLine, pageNameDetailed = pageNameDetailed)

fun trackGalleryScroll(
    tracking: Tracking,
    analyticsPayload: String?,
    galleryPosition: Int,
    pageName: String = "Product Details",
    imageId: String? = null,
    scrollDirection: String? = null,
    pageProductLine: String?,
    pageNameDetailed: String?
) {
    // Matching ignores case, and a null or unmatched string leaves productLine null, unlike
    // trackPageWithLine, which falls back to a default.
    val line = ProductLine.entries.firstOrNull { it.name.equals(pageProductLine, true) }
    // Each event reports exactly one gallery image, at the given position.
    tracking.track(
        event = GalleryScrollEvent(
            context = ScrollContext(),
            pageDetails = PageDetails(pageName = pageName, pageNameDetailed = pageNameDetailed, productLine = line),
            galleryDetails = GalleryDetails(
                galleryImages = arrayOf(GalleryImage(imageId = imageId, position = galleryPosition)),
                scrollDirection = ScrollDirection(scrollDirection = scrollDirection)
            )
        ),
        payload = analyticsPayload
    )
}

fun trackGalleryPosition(tracking: Tracking, pageName: String = "Product Details", analyticsPayload: String?, galleryPosition: Int) {
    tracking.track(
        event = GalleryPositionEvent.create(
            context = GalleryContext(),
            pageDetails = GalleryPageDetails(pageName = pageName),
            galleryPositions = GalleryPositions(positions = arrayOf(GalleryPosition(galleryPosition = galleryPosition)))
        ).build(),
        payload = analyticsPayload
    )
}

fun trackPageWithLine(tracking: Tracking, pageName: String = "Product Details", analyticsPayload: String?, pageProductLine: String?, pageNameDetailed: String?) {
    // A null or unmatched pageProductLine falls back to PageLine.Lodging, so this event always
    // carries a product line; "LODGING" also matches Lodging because case is ignored.
    val line = PageLine.entries.firstOrNull { it.name.equals(pageProductLine, true) } ?: PageLine.Lodging
    tracking.track(
        event = LineEvent.create(
            context = BaseContext(),
            pageDetails = LineDetails(pageName = pageName, pageNameDetailed = pageNameDetailed, productLine = line)
        ).build(),
        payload = analyticsPayload
    )
}

fun trackPageWithProduct(tracking: Tracking, pageName: String = "Product Details", analyticsPayload: String?, pageProductLine: String?, pageNameDetailed: String?) {
    // A null or unmatched pageProductLine leaves brand null, since no default is applied here.
    val brand = PageBrand.entries.firstOrNull { it.name.equals(pageProductLine, true) }
    tracking.track(
        event = BrandEvent.create(
            context = BrandContext(),
            pageDetails = BrandDetails(pageName = pageName, pageNameDetailed = pageNameDetailed, brand = brand)
        ).build(),
        payload = analyticsPayload
    )
}
