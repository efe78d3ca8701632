/*
 * Immutable value pairing a message with an optional icon, action and list of display analytics
 * items.
 */
package ui.filter

import analytics.FilterAnalytics
import com.bex.graphqlmodels.egds.fragment.Icon
import actions.FilterAction

data class CarryOverFilterData(
    val message: String,
    val icon: Icon?,
    val action: FilterAction?,
    val displayAnalytics: List<FilterAnalytics.Item>?
)
