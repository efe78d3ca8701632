/*
 * Serializable action data for a recent-search price alert: optional analytics, flight search
 * criteria and subscription id.
 */
package com.ixrezo.bookings.data.sdui.trips

import com.ixrezo.bookings.data.sdui.SDUIAnalytics
import kotlinx.serialization.Serializable

@Serializable
data class SDUITripsRecentSearchPriceAlertAction(
    val analytics : SDUIAnalytics?,
    val productSearchCriteria : SDUIFlightSearchCriteriaData?,
    val subscriptionId : String?
)
