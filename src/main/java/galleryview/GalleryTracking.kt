package galleryview

import gallery.ImageAnalyticsData
import gallery.PropertyOffersData
import tracking.Tracking

/** Sends a tap on a gallery that was swiped before (in the full-screen gallery when [isFullScreen]). */
fun trackCarouselClick(tracking: Tracking, isFullScreen: Boolean) {
    tracking.trackEvent(if (isFullScreen) "Gallery.FullScreen.Click" else "Gallery.Carousel.Click", "Gallery click", "CLICK")
}

/** Sends a tap on a gallery image: its own event when it has one, else the plain carousel click. */
fun trackCarouselImageClick(tracking: Tracking, isFullScreen: Boolean, imageAnalytics: ImageAnalyticsData?) {
    val details = imageAnalytics?.details
    if (details == null || details.referrerId.isEmpty()) {
        trackCarouselClick(tracking, isFullScreen)
        return
    }
    tracking.trackEvent(details.referrerId, details.linkName, details.eventType?.rawValue ?: "CLICK",
        mapOf("title" to imageAnalytics.title))
}

/**
 * Sends a swipe of a gallery from image [previousIndex] to [currentIndex], under the gallery's
 * analytics (nothing when it has none), the card being [cardPosition] in its list.
 */
fun trackCarouselSwipe(
    tracking: Tracking,
    currentIndex: Int,
    previousIndex: Int,
    data: PropertyOffersData,
    isFullScreen: Boolean,
    cardPosition: Int,
) {
    val analytics = data.analytics ?: return
    tracking.trackEvent(
        analytics.referrerId,
        analytics.linkName,
        "SWIPE",
        mapOf(
            "from" to previousIndex.toString(),
            "to" to currentIndex.toString(),
            "cardPosition" to cardPosition.toString(),
            "fullScreen" to isFullScreen.toString(),
        ),
    )
}
