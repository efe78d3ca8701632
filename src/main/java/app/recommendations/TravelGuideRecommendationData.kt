package app.recommendations

/** The contents that the OneKeyCash offers of the flight benefits show. */
class TravelGuideRecommendationData {

    /**
     * The sheet that offers to claim OneKeyCash: its image (by URL) and the image's description,
     * its paragraphs, the claim button (absent when nothing can be claimed) and the dismiss button.
     */
    data class RedeemSheet(
        val image: Text,
        val description: Text?,
        val paragraphs: List<String>,
        val claimButton: Text?,
        val dismissButton: Text,
    )

    /** A text of the sheet as its fragment gives it. */
    data class Text(val fragment: String)
}
