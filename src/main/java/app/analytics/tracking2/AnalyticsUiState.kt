/*
 * Holds one analytics link's type, referrer id and parameter map. It can be built directly, from a
 * click analytics fragment, or from an impression tracker.
 */
package app.analytics.tracking2

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import trackers.AnalyticsTracker

data class AnalyticsUiState (
    val type: LinkType,
    val referredId: String,
    val withCampaignId: Boolean
) {

    /**
     * Always holds referrerId. When withCampaignId is true, campaignIdVisit is added with the same
     * value, so id R gives {referrerId=R, campaignIdVisit=R}.
     */
    private val analyticsMapping: MutableMap<String, String> = mutableMapOf(
        "referrerId" to referredId
    ).apply {
        if (withCampaignId) {
            put("campaignIdVisit", referredId)
        }
    }

    /**
     * Exposes the same map through a read-only type.
     */
    val params: Map<String, String> get() = analyticsMapping

    /**
     * Click fragments become ClickLink with the fragment's link name.
     */
    constructor(analytics: ClientSideAnalytics, withCampaignId: Boolean = false): this(
        type = LinkType.ClickLink(analytics.linkName),
        referredId = analytics.referrerId,
        withCampaignId = withCampaignId,
    )

    /**
     * Trackers become Impression, keeping their event and their optional link name.
     */
    constructor(analytics: AnalyticsTracker, withCampaignId: Boolean = false): this(
        type = LinkType.Impression(
            event = analytics.event,
            linkName = analytics.linkName
        ),
        referredId = analytics.referrerId,
        withCampaignId = withCampaignId,
    )

    companion object
}
