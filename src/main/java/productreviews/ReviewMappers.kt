/*
 * Null-safe extension accessors read nested fields from review photo and gallery dialog models,
 * returning null if any link in the chain is null. ReviewGallery uses them to build the pager's
 * media items and request and to read swipe and product data.
 */
package productreviews

import cw.DataStore
import fk3.ReviewRequest
import fk3.SpotlightSource
import o40.ReviewMedia

/**
 * A null list yields null; each photo becomes one item with an empty first argument and its entry.
 */
fun List<ReviewMedia.Photo>?.getMediaItems(): List<DataStore.MediaItem>? {
    return this?.map { photo ->
        DataStore.MediaItem("", photo.entry)
    }
}

fun ReviewMedia.Photo?.getImageUrl(): String? {
    return this?.entry?.content?.media?.image?.data?.url
}

fun ReviewMedia.Photo?.getThumbnailUrl(): String? {
    return this?.entry?.content?.media?.thumbnail?.url
}

fun ReviewMedia.Photo?.getThumbnailCaption(): String? {
    return this?.entry?.content?.media?.thumbnail?.caption
}

fun ReviewMedia.Photo?.getImageCaption(): String? {
    return this?.entry?.content?.media?.image?.data?.caption
}

fun ReviewMedia.MediaGalleryDialog?.getMediaId(): String? {
    return this?.spotlight?.product?.id?.id
}

/**
 * true reads the right-swipe source, false the left-swipe one.
 */
fun ReviewMedia.MediaGalleryDialog?.getMediaUrl(isSwipeRight: Boolean): String? {
    if (isSwipeRight) {
        return this?.swipeRight?.source?.url
    }
    return this?.swipeLeft?.source?.url
}

/**
 * productId defaults to empty; the listing is null when the receiver, spotlight or room is null.
 */
fun ReviewMedia.MediaGalleryDialog?.createReviewRequest(
    productId: String = ""
): ReviewRequest {
    val propertyListingState = this?.spotlight?.room?.listing
    return ReviewRequest(
        productId,
        "",
        propertyListingState = propertyListingState,
        spotlightSource = SpotlightSource.PDP_SPOTLIGHT
    )
}
