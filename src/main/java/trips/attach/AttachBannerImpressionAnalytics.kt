/*
 * Holds the referrer id, link name and event of a banner impression; toString prints all three.
 */
package trips.attach

data class AttachBannerImpressionAnalytics(
    val referrerId: String,
    val linkName: String,
    val event: String,
) {
    override fun toString(): String =
        "CollapsingAttachSavingsBannerImpressionAnalytics(referrerId=$referrerId, linkName=$linkName, event=$event)"
}
