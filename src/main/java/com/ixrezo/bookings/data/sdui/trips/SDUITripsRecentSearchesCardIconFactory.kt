/*
 * Contract for turning a CardIcon into an SDUITripsRecentSearchesIcon.
 */
package com.ixrezo.bookings.data.sdui.trips

import ib.CardIcon

interface SDUITripsRecentSearchesCardIconFactory {
    fun create(cardIcon: CardIcon): SDUITripsRecentSearchesIcon
}
