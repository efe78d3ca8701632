/*
 * Read-only fragment data with required analytics and text, an optional
 * impressionClickstreamAnalytics, and nested types that each pair a __typename with a fragment
 * model read from the same JSON object.
 */
package analytics

import com.apollographql.apollo3.api.Fragment
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

data class ServerSideErrorToast(
    val analytics: Analytics,
    val impressionClickstreamAnalytics: ImpressionClickstreamAnalytics?,
    val text: String
) : Fragment.Data {
    /**
     * AnalyticsAdapter fills this type: it reads __typename first and then rewinds to read
     * onClientSideAnalytics.
     */
    data class Analytics(
        val __typename: String,
        val onClientSideAnalytics: OnClientSideAnalytics
    )

    data class OnClientSideAnalytics(
        val __typename: String,
        val clientSideAnalytics: ClientSideAnalytics
    )

    data class ImpressionClickstreamAnalytics(
        val __typename: String,
        val shareClickstreamAnalyticsFragment: PropertyCardData
    )
}
