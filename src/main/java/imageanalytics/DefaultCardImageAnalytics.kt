package imageanalytics

import app.content.TripType
import propertycard.PropertyCardData
import tracking.Tracking

/**
 * Sends a card image's event under the image's analytics (the media's when the image has none),
 * with the action as its event type and the card's title, positions and package type as its
 * properties. Nothing is sent when neither has analytics.
 */
class DefaultCardImageAnalytics : CardImageAnalytics {
    override fun trackImageEvent(
        title: String,
        tracking: Tracking,
        media: PropertyCardData.Media,
        cardIndex: Int,
        indexAmongCards: Int,
        imageIndex: Int,
        action: ImageAction,
        packageType: TripType?,
    ) {
        val analytics = media.images.getOrNull(imageIndex)?.analytics ?: media.analytics ?: return
        val properties = buildMap {
            put("title", title)
            put("cardIndex", cardIndex.toString())
            put("indexAmongCards", indexAmongCards.toString())
            put("imageIndex", imageIndex.toString())
            packageType?.let { put("packageType", it.rawValue) }
        }
        tracking.trackEvent(analytics.referrerId, analytics.linkName, action.name, properties)
    }
}
