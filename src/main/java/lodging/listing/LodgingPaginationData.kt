/*
 * Carries one page's size, starting index, optional trigger position and optional analytics as
 * plain values.
 */
package lodging.listing

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

data class LodgingPaginationData(
    val size: Int,
    val startingIndex: Int,
    val triggerAfterPosition: Int?,
    val analytics: ClientSideAnalytics?,
)
