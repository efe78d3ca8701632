/*
 * Map card for a recommendation with an optional description and image; an image needs both a url
 * and a description.
 */
package aiagent.tripplanner.cards

data class RecommendationMapCard(
    val identifier: String,
    val title: String,
    val description: String?,
    val image: Image?,
) {
    data class Image(
        val url: String,
        val description: String,
    )
}
