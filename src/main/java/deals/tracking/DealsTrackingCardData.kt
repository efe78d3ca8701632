/*
 * Holds what one tracked-deal card shows and reports: its text lines, badge, price section,
 * redirect link, accessibility label and analytics payloads for display and click.
 */
package deals.tracking

import app.badges.DealsBadgeFragment as DealsBadge
import clickstream.ClickStreamAnalytics as EgcsAnalytics
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

/**
 * primary, dealsBadge and redirectionUrl may be null, while subscriptionId and accessibilityLabel
 * must always be given.
 */
data class DealsTrackingCardData(
    val primary: String?,
    val secondaries: List<String>,
    val subscriptionId: String,
    val dealsBadge: DealsBadge?,
    val showNotification: Boolean,
    val priceSection: PriceSection,
    val displayEgcsAnalytics: EgcsAnalytics,
    val redirectionUrl: String?,
    val accessibilityLabel: String,
    val clickAnalytics: List<ClientSideAnalytics>,
    val clickEgcsAnalytics: List<EgcsAnalytics>
)
