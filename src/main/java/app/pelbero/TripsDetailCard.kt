/*
 * Holds a trip detail card's text, image, detail action and close analytics, all nullable.
 */
package app.pelbero

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import tripdetails.TripDetailData

data class TripsDetailCard(
    val description: String?,
    val heading: String?,
    val imgUrl: String?,
    val imgDescription: String?,
    val action: TripDetailData.DetailAction?,
    val closeAnalytics: ClientSideAnalytics?
)
