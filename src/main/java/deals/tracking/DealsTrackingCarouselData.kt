/*
 * Pairs an optional heading with the ordered cards of the tracked-deals carousel.
 */
package deals.tracking

data class DealsTrackingCarouselData(
    val heading: String?,
    val carouselItems: List<DealsTrackingCardData>
)
