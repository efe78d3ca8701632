package imageanalytics

import app.content.TripType
import propertycard.PropertyCardData
import tracking.Tracking

/** Reports what happened to the images of a property card. */
interface CardImageAnalytics {
    /**
     * Reports [action] on image [imageIndex] of the card titled [title], the card being [cardIndex]
     * in its list ([indexAmongCards] among the cards of its kind), in a package of [packageType].
     */
    fun trackImageEvent(
        title: String,
        tracking: Tracking,
        media: PropertyCardData.Media,
        cardIndex: Int,
        indexAmongCards: Int = 0,
        imageIndex: Int = 0,
        action: ImageAction,
        packageType: TripType? = null,
    )
}
