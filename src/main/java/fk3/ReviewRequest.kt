package fk3

import o40.ReviewMedia

/** A request for the reviews of the product and room that a gallery spotlights. */
data class ReviewRequest(
    val productId: String,
    val unitId: String,
    val propertyListingState: ReviewMedia.Listing?,
    val spotlightSource: SpotlightSource,
)
