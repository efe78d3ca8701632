/*
 * Sends product details page events to a Tracking instance, each tagged with the page name
 * "Product Details Page" and the caller's nullable analytics payload. Two helpers delegate to
 * Tracking extension functions, and two build page-load or page-action events with default event
 * data.
 */
package app.productdetails.tracking

import interactions.trackGalleryScroll
import interactions.trackPageWithProduct

import pageaction.PageActionEvent
import pageaction.PageActionEventData
import pageaction.PageActionPage

import pageload.PageLoadEvent
import pageload.PageLoadEventData
import pageload.PageLoadPage

import tracking.Tracking

fun trackGalleryImageView(tracking: Tracking, analyticsPayload: String?, galleryPosition: Int, pageProductLine: String?, pageNameDetailed: String?) {
    // Position and the nullable product fields pass through unchanged, while the image label is
    // fixed.
    tracking.trackGalleryScroll(
        analyticsPayload,
        galleryPosition,
        "Product Details Page",
        "guest_photos_image",
        productLine = pageProductLine,
        productNameDetailed = pageNameDetailed
    )
}

fun trackProductPageEvent(tracking: Tracking, analyticsPayload: String?, pageProductLine: String?, pageNameDetailed: String?) {
    tracking.trackPageWithProduct(
        "Product Details Page",
        analyticsPayload,
        pageProductLine,
        pageNameDetailed
    )
}

/**
 * With default PageLoadEventData, only the page name and payload describe this event.
 */
internal fun trackProductDetailsPageLoad(tracking: Tracking, analyticsPayload: String?) {
    tracking.track(
        PageLoadEvent.newBuilder(PageLoadEventData(), PageLoadPage("Product Details Page")).build(),
        analyticsPayload
    )
}

internal fun trackProductDetailsPageAction(tracking: Tracking, analyticsPayload: String?) {
    tracking.track(
        PageActionEvent.newBuilder(PageActionEventData(), PageActionPage("Product Details Page")).build(),
        analyticsPayload
    )
}
