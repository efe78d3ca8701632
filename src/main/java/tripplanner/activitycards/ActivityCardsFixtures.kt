/*
 * Supplies fixed sample content for the activity cards: a builder for any number of identical
 * recommendation cards, and three ready-made about entries. CCUIActivityCardsComponent takes all
 * of its cards from here, and uses the about entries when the agent sends no items.
 */
package tripplanner.activitycards

import tripplanner.carousel.AboutInfo
import tripplanner.carousel.ButtonSpec
import tripplanner.carousel.RecommendationItem

object ActivityCardsFixtures {
    private val imageUrls = listOf(
        "https://as2.ftcdn.net/v2/jpg/00/72/88/17/1000_F_72881781_OhTE8egdxGG0b949yEM3s0UHUaM1W7dl.jpg",
        "https://as2.ftcdn.net/v2/jpg/01/96/69/79/1000_F_196697912_cIEhNjICSm7RECFNi4UiU4H18DmBfP47.jpg",
        "https://as1.ftcdn.net/v2/jpg/02/20/16/44/1000_F_220164473_VVsYP7fssuwdi2Lxi3LeoGe74ZQTkgW5.jpg",
    )

    /**
     * Delegates straight to buildCards with the same count.
     */
    fun getCards(cardCount: Int): List<RecommendationItem> = buildCards(cardCount)

    /**
     * List(cardCount) gives an empty list for 0 and throws IllegalArgumentException for a negative
     * count. Every card is identical and carries the whole three-URL list, not one image each.
     */
    fun buildCards(cardCount: Int): List<RecommendationItem> = List(cardCount) {
        RecommendationItem(
            imageUrl = imageUrls,
            providerBlurb = "From Example Tours",
            title = "Snorkeling Cruise to Molokini Crater & Turtle Town (Small Group)",
            detail = "4.9 (257) · 37 min drive · $177 per person",
            callToAction = ButtonSpec("Book", true)
        )
    }

    /**
     * The first description joins the same sentences three times; the second and third entries are
     * identical.
     */
    val aboutItems = listOf(
        AboutInfo(
            title = "About this activity",
            description = "Top-rated small group tour with guaranteed turtle sightings. Morning " +
                    "departures have the calmest water.Top-rated small group tour with guaranteed turtle sightings. Morning " +
                    "departures have the calmest water. Top-rated small group tour with guaranteed turtle sightings. Morning " +
                    "departures have the calmest water."
        ),
        AboutInfo(
            title = "About this activity",
            description = "Full day sail to Lanai with snorkeling, lunch, and whale watching. " +
                    "April is tail end of season."
        ),
        AboutInfo(
            title = "About this activity",
            description = "Full day sail to Lanai with snorkeling, lunch, and whale watching. " +
                    "April is tail end of season."
        )
    )
}
