/*
 * Serializable view data for a recent-searches card icon: optional icon, label and price-alert
 * action.
 */
package com.ixrezo.bookings.data.sdui.trips

import com.ixrezo.bookings.data.sdui.SDUIIcon
import kotlinx.serialization.Serializable

@Serializable
data class SDUITripsRecentSearchesIcon(
    val icon : SDUIIcon?,
    val label : String?,
    val action : SDUITripsRecentSearchPriceAlertAction?
)
