package propertytypes

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

/**
 * The property type chosen in the filter grid: the value the search is filtered by and the
 * analytics of the choice.
 */
data class DataResult(val filterValue: String, val analytics: ClientSideAnalytics?)
