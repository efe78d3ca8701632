/*
 * Holds the optional analytics groups of one response in eight nullable slots, each filled by a
 * small wrapper that pairs a __typename with its payload. The click, close, impression and success
 * groups reach a ClientSideAnalytics through a numbered OnClientSideAnalytics type. The
 * clickstream groups carry PropertyCardData, either directly or, for impressions, through
 * OnShareClickstreamAnalytics.
 */
package analytics

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

/**
 * Any slot may be null, so each group must be null-checked before its payload is read.
 */
data class FullAnalytics(
    val clickAnalytics: ClickAnalytics?,
    val closeAnalytics: CloseAnalytics?,
    val closeClickstreamAnalytics: CloseClickstreamAnalytics?,
    val impressionAnalytics: ImpressionAnalytics?,
    val impressionClickstreamAnalytics: ImpressionClickstreamAnalytics?,
    val selectedClickstreamAnalytics: SelectedClickstreamAnalytics?,
    val successAnalytics: SuccessAnalytics?,
    val successClickstreamAnalytics: SuccessClickstreamAnalytics?
) : pc.m0_2 {

    data class ClickAnalytics(
        val __typename: String,
        val onClientSideAnalytics: OnClientSideAnalytics
    )

    data class CloseAnalytics(
        val __typename: String,
        val onClientSideAnalytics: OnClientSideAnalytics1
    )

    data class CloseClickstreamAnalytics(
        val __typename: String,
        val shareClickstreamAnalyticsFragment: PropertyCardData
    )

    data class ImpressionAnalytics(
        val __typename: String,
        val onClientSideAnalytics: OnClientSideAnalytics2
    )

    data class ImpressionClickstreamAnalytics(
        val __typename: String,
        val onShareClickstreamAnalytics: OnShareClickstreamAnalytics
    )

    /**
     * The four numbered OnClientSideAnalytics types have the same fields but are distinct classes,
     * so one cannot fill another's slot, and equal contents in two different variants do not
     * compare equal.
     */
    data class OnClientSideAnalytics(
        val __typename: String,
        val clientSideAnalytics: ClientSideAnalytics
    )

    data class OnClientSideAnalytics1(
        val __typename: String,
        val clientSideAnalytics: ClientSideAnalytics
    )

    data class OnClientSideAnalytics2(
        val __typename: String,
        val clientSideAnalytics: ClientSideAnalytics
    )

    data class OnClientSideAnalytics3(
        val __typename: String,
        val clientSideAnalytics: ClientSideAnalytics
    )

    /**
     * This adds one more level of nesting than the other clickstream groups, which hold
     * PropertyCardData directly.
     */
    data class OnShareClickstreamAnalytics(
        val __typename: String,
        val shareClickstreamAnalyticsFragment: PropertyCardData
    )

    data class SelectedClickstreamAnalytics(
        val __typename: String,
        val shareClickstreamAnalyticsFragment: PropertyCardData
    )

    data class SuccessAnalytics(
        val __typename: String,
        val onClientSideAnalytics: OnClientSideAnalytics3
    )

    data class SuccessClickstreamAnalytics(
        val __typename: String,
        val shareClickstreamAnalyticsFragment: PropertyCardData
    )
}
