/*
 * Holds one event recommendation for display: label, optional image and secondary lines, two
 * analytics payloads, and its Action.
 */
package fensaro

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

data class TripsEventRecommendationData(
    val imageUrl: String?,
    val label: String,
    val secondaries: List<String>?,
    val impressionAnalytics: ClientSideAnalytics,
    val actionAnalytics: ClientSideAnalytics,
    val accessibilityString: String?,
    val action: Action,
)
