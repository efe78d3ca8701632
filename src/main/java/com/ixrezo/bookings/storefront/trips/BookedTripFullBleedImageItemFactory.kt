/*
 * Contract for building the single full-bleed trip card from trip folders and trip state,
 * returning null when nothing qualifies.
 */
package com.ixrezo.bookings.storefront.trips

import com.ixrezo.bookings.androidcommon.sharedui.TripsFullBleedImageCardItem
import com.ixrezo.bookings.itin.tripstore.data.TripFolder
import com.ixrezo.bookings.launch.displaylogic.TripState

interface BookedTripFullBleedImageItemFactory {
    fun fullBleedImageCardItem(
        folderList: List<TripFolder>,
        tripState: TripState
    ): TripsFullBleedImageCardItem?
}
