/*
 * Parsed fragment data: a required identifier and an optional label.
 */
package app.mapselector

import com.apollographql.apollo3.api.Fragment

data class TripPlannerMapSelectorItem(
    val identifier: String,
    val label: String?,
) : Fragment.Data
