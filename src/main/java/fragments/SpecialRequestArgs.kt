package fragments

import recommendations.TravelGuideRecommendationData

/**
 * The special request section of a checkout as the server gives it: the link's title and the
 * section whose form the link opens (none when the product takes no special requests).
 */
data class SpecialRequestArgs(
    val title: String?,
    private val fragments: Fragments,
) {
    fun fragments(): Fragments = fragments

    data class Fragments(private val section: Section?) {
        fun section(): Section? = section
    }

    data class Section(private val recommendationData: TravelGuideRecommendationData?) {
        fun recommendationData(): TravelGuideRecommendationData? = recommendationData
    }
}
