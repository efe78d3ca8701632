/*
 * Holds a review summary's count, score heading parts, disclaimer and badge rating, each nullable.
 */
package reviewsummary3

import badges.DataResult
import disclaimers.Disclaimer
import headings.HeadingData

data class ReviewSummary(
    val reviewCount: String?,
    val averageScorePhrasePart: List<HeadingData>?,
    val disclaimer: Disclaimer?,
    val lxBadgeRating: DataResult?
)
