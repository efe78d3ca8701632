package dratetec

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

/** What the user did with a strategic partnership banner. */
sealed interface BannerInteraction {
    /** The banner's button, which leads to [url], was tapped. */
    data class ButtonClicked(val url: String, val analytics: ClientSideAnalytics?) : BannerInteraction

    /** The banner's fold-out part was opened ([expanded]) or closed. */
    data class ExpandoToggled(val expanded: Boolean) : BannerInteraction
}
