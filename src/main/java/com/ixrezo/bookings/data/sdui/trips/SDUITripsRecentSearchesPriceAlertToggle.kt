/*
 * Serializable price-alert toggle with a starting status string, impression analytics, and
 * separate enabled and disabled icons; every field is nullable, so absent values arrive as null.
 */
package com.ixrezo.bookings.data.sdui.trips

import com.ixrezo.bookings.data.sdui.SDUIImpressionAnalytics
import kotlinx.serialization.Serializable

@Serializable
data class SDUITripsRecentSearchesPriceAlertToggle(
    val initialStatus: String?,
    val impressionAnalytics: SDUIImpressionAnalytics?,
    val enabledIcon: SDUITripsRecentSearchesIcon?,
    val disabledIcon: SDUITripsRecentSearchesIcon?
)
