/*
 * Models a messaging card with a required heading and actions, and an optional message, graphic,
 * error message and analytics list. Each nested type pairs a __typename with the fragment data
 * read for it, and ActionsAdapter and EgClickstreamAnalyticsDatumAdapter build Actions and
 * EgClickstreamAnalyticsDatum.
 */
package app.ixtedor.model

import clickstream.ClickStreamPayload
import graphics.UIGraphicFragment
import links.InsurtechLinkList
import pc.m0_2

data class IxtedorMessagingCard(
    val heading: String,
    val message: String?,
    val graphic: Graphic?,
    val actions: Actions,
    val errorMessage: String?,
    val egClickstreamAnalyticsData: List<EgClickstreamAnalyticsDatum>?
) : m0_2 {
    data class Graphic(
        val __typename: String,
        val uIGraphicFragment: UIGraphicFragment
    )

    data class Actions(
        val __typename: String,
        val ixtedorLinkList: InsurtechLinkList
    )

    data class EgClickstreamAnalyticsDatum(
        val __typename: String,
        val ixtedorClickstreamAnalyticsData: ClickStreamPayload
    )
}
