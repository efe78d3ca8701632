package authlistfragments

/**
 * The authenticators list the sign-in server answers for a user (the confirm-number screen): its
 * heading, the identifier the code goes to, the primary button and the "other ways" section with
 * its bottom sheet of other options, each with its analytics.
 */
data class AuthListSuccessResponse(
    val title: String?,
    val subTitle: String?,
    val identifier: String?,
    val primaryCTA: Cta?,
    val impressionAnalytics: AuthAnalytics?,
    val dismissAnalytics: AuthAnalytics?,
    val otherWaysSignInSection: OtherWaysSignInSection?,
) {
    /** A button: its text and the analytics of a click on it. */
    data class Cta(val text: String, val analytics: AuthAnalytics?)

    /** The "other ways" button (with the analytics of its sheet's impression and close) and the sheet it opens. */
    data class OtherWaysSignInSection(val defaultCTA: DefaultCTA?, val otherWays: OtherWaysBottomSheet?)

    data class DefaultCTA(
        val text: String,
        val analytics: AuthAnalytics?,
        val impression: AuthAnalytics?,
        val close: AuthAnalytics?,
    )

    fun getImpressionTrackingInfo(): AuthAnalytics? = impressionAnalytics

    fun getDismissTrackingInfo(): AuthAnalytics? = dismissAnalytics

    fun getBottomSheetTrackingInfo(): AuthAnalytics? = primaryCTA?.analytics

    fun getCTAText(): String = primaryCTA?.text ?: ""

    fun getAuthIdentifier(): String = identifier ?: ""

    fun getOtherWaysCTAText(): String = otherWaysSignInSection?.defaultCTA?.text ?: ""

    fun getOtherWaysTrackingInfo(): AuthAnalytics? = otherWaysSignInSection?.defaultCTA?.analytics

    fun getOtherWaysSignInFragment(): OtherWaysBottomSheet? = otherWaysSignInSection?.otherWays
}
