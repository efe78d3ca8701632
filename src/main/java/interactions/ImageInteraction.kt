package interactions

import fragments.AttemptEvents
import propertycard.PropertyCardData

/** What the user did with a property card's images, for the card's host to report. */
sealed class ImageInteraction {
    /** The card's gallery was swiped to [currentImageIndex]; the card is [index] in the list. */
    data class Swipe(
        val media: PropertyCardData.Media,
        val title: String,
        val index: Int,
        val currentImageIndex: Int,
    ) : ImageInteraction()

    /** The card was tapped: its attempt events are to be sent. */
    data class Attempts(val attemptEvents: List<AttemptEvents.AttemptEvent>) : ImageInteraction()
}
