package imageanalytics

import analyticsdata.AnalyticsDetails
import app.content.EventType2
import app.content.LineOfBusiness
import propertycard.PropertyCardData

/** The analytics event of a tap on a property card. */
object CardClickAnalytics {
    /**
     * The click event of [card] at position [index] (with its line of business as its product),
     * under the card media's analytics; null when the media has none.
     */
    fun create(card: PropertyCardData, index: Int, cardType: LineOfBusiness?): AnalyticsDetails? {
        val analytics = card.data.media.analytics ?: return null
        return AnalyticsDetails(
            EventType2.CLICK,
            analytics.linkName,
            analytics.referrerId,
            listOf("position" to index.toString()),
            listOfNotNull(cardType?.name),
        )
    }
}
