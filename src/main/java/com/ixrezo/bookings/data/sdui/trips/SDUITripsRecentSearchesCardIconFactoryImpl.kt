/*
 * Converts a CardIcon into an SDUITripsRecentSearchesIcon whose action carries price-alert data
 * pulled from nested optional fields.
 */
package com.ixrezo.bookings.data.sdui.trips

import com.ixrezo.bookings.data.sdui.toSDUIAnalytics
import com.ixrezo.bookings.data.sdui.toSDUIIcon
import ib.CardIcon

class SDUITripsRecentSearchesCardIconFactoryImpl: SDUITripsRecentSearchesCardIconFactory {

    override fun create(cardIcon: CardIcon): SDUITripsRecentSearchesIcon {
        // Any missing link in these safe-call chains yields null instead of throwing.
        val analytics = cardIcon.content?.section?.detail?.body?.click?.analytics?.toSDUIAnalytics()
        val productSearchCriteria = cardIcon.content?.section?.detail?.criteria?.detail?.map()
        // The detail title doubles as the subscription id.
        val subscriptionId = cardIcon.content?.section?.detail?.title

        // Built even when all three inputs are null.
        val action = SDUITripsRecentSearchPriceAlertAction(
            analytics,
            productSearchCriteria,
            subscriptionId
        )

        return SDUITripsRecentSearchesIcon(
            icon = cardIcon.icon?.image?.amount?.toSDUIIcon(),
            label = cardIcon.label,
            action = action
        )
    }
}
