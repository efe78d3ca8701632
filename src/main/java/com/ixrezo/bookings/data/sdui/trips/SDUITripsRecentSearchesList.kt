/*
 * Holds a recent-searches list: a heading, slim cards, and an optional see-all label and expando
 * link, typed as SDUITripsRecentSearches.
 */
package com.ixrezo.bookings.data.sdui.trips

data class SDUITripsRecentSearchesList(
    val heading: String,
    val cards: List<SDUISlimCard>,
    val seeAllSearches: String? = null,
    val expandoLink: SDUIExpandoLink? = null
): SDUITripsRecentSearches
