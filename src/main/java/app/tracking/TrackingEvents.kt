/*
 * Sends product-details and gallery analytics through Tracking. Most functions build an event with
 * a create(metadata, experience) factory, turn it into the tracked form with toEvent(), and hand
 * it to track with the payload. The photo tap, product click, filter selection and product
 * selection functions return early on a null payload, so nothing is tracked in that case. The
 * gallery swipe function instead reads a referrer id from the dialog's swipe action and forwards
 * it, with page details from TrackingInfo, to trackGalleryScroll.
 */
package app.tracking

import app.analytics4.trackGalleryScroll
import productdetails.ProductDetailsEvent
import productdetails.ProductDetailsExperience
import productdetails.ProductDetailsMetadata
import phototap.PhotoTapEvent
import phototap.PhotoTapExperience
import phototap.PhotoTapMetadata
import reviewsoverlay.ReviewsOverlayEvent
import reviewsoverlay.ReviewsOverlayExperience
import reviewsoverlay.ReviewsOverlayMetadata
import productclick.ProductClickEvent
import productclick.ProductClickExperience
import productclick.ProductClickMetadata
import productselection.ProductSelectionEvent
import productselection.ProductSelectionExperience
import productselection.ProductSelectionMetadata
import app.clickstream3.ClickstreamEvent
import app.clickstream3.ExperienceData
import reviewsviewed.ProductLine
import app.clickstream3.ReviewsViewedEvent
import tracker.Tracking
import gallery.GalleryModels
import scopes.TrackingInfo

fun trackGallerySwipe(
    tracking: Tracking,
    galleryPosition: Int,
    isSwipeRight: Boolean,
    mediaGalleryDialog: GalleryModels.MediaGalleryDialog?,
    trackingInfo: TrackingInfo?
) {
    // Takes the referrer id from the swipe action that matches the direction. A null anywhere in
    // the chain, including a null dialog, gives a null tracker.
    val tracker = if (isSwipeRight) {
        mediaGalleryDialog?.swipeRightAction()?.analytics()?.referrerId()
    } else {
        mediaGalleryDialog?.swipeLeftAction()?.analytics()?.referrerId()
    }
    // pageName is fixed, while productLine and pageNameDetailed are both null when trackingInfo is
    // null.
    tracking.trackGalleryScroll(
        tracker = tracker,
        galleryPosition = galleryPosition,
        pageName = "guest_photos_image",
        productLine = trackingInfo?.productLine(),
        pageNameDetailed = trackingInfo?.pageNameDetailed()
    )
}

/**
 * Takes Tracking as a parameter rather than as a receiver, and tracks even when the payload is
 * null.
 */
fun trackProductDetails(tracking: Tracking, payload: String?) {
    tracking.track(ProductDetailsEvent
        .create(ProductDetailsMetadata(), ProductDetailsExperience("Product Details"))
        .toEvent(),
        payload,
    )
}

fun Tracking.trackPhotoTap(payload: String?) {
    // A null payload ends the call before any event is built.
    payload ?: return
    track(
        PhotoTapEvent.create(
            PhotoTapMetadata(),
            PhotoTapExperience("Product Details")
        ).toEvent(),
        payload
    )
}

/**
 * Has no null guard, and its metadata is the only one here given an explicit actionLocation.
 */
fun Tracking.trackReviewsOverlay(payload: String?) {
    track(
        ReviewsOverlayEvent.create(
            ReviewsOverlayMetadata(actionLocation = "reviews_overlay"),
            ReviewsOverlayExperience("Product Details")
        ).toEvent(),
        payload
    )
}

fun Tracking.trackProductClick(payload: String?) {
    payload ?: return
    track(
        ProductClickEvent.create(
            ProductClickMetadata(),
            ProductClickExperience("Product Details")
        ).toEvent(),
        payload
    )
}

fun Tracking.trackFilterSelection(payload: String?, trackingInfo: TrackingInfo?) {
    payload ?: return
    // Finds the ProductLine constant whose name equals the given string, ignoring case. No match,
    // or missing trackingInfo, leaves productLine null.
    val productLine = trackingInfo?.productLine()?.let { productLine->
        ProductLine.values()
            .firstOrNull { it.name.equals(productLine, ignoreCase = true) }
    }

    // The event is built from a default ClickstreamEvent plus experience data carrying the
    // detailed page name as subSection and the matched product line.
    track(
        ReviewsViewedEvent.create(
            ClickstreamEvent(),
            ExperienceData(
                name = "Product Details",
                subSection = trackingInfo?.pageNameDetailed(),
                productLine = productLine
            )
        ).toEvent(),
        payload
    )
}

fun Tracking.trackProductSelection(payload: String?) {
    // Returns silently on a null payload, like the photo tap and product click functions.
    payload ?: return
    track(
        ProductSelectionEvent.create(
            ProductSelectionMetadata(),
            ProductSelectionExperience("Product Details")
        ).toEvent(),
        payload
    )
}
