/*
 * Gives hotel, air, car, activity and cruise their drawable icons; insurance, rail and unknown get
 * no icon.
 */
package com.ixrezo.bookings.storefront.trips

import com.ixrezo.bookings.R
import com.ixrezo.bookings.itin.tripstore.data.TripFolderLOB
import icons.LobIcon

class TripsFullBleedImageIconFactoryImpl : TripsFullBleedImageIconFactory {
    override fun lobIcon(
        lob: TripFolderLOB
    ): LobIcon? {
        // Because this when is an expression with no else branch, adding a TripFolderLOB value
        // fails to compile until it is handled here.
        val iconId = when (lob) {
            TripFolderLOB.INSURANCE -> return null
            TripFolderLOB.RAIL -> return null
            TripFolderLOB.UNKNOWN -> return null

            TripFolderLOB.HOTEL -> R.drawable.icon__lob_hotels
            TripFolderLOB.AIR -> R.drawable.icon__lob_flights
            TripFolderLOB.CAR -> R.drawable.icon__lob_cars
            TripFolderLOB.ACTIVITY -> R.drawable.icon__lob_activities
            TripFolderLOB.CRUISE -> R.drawable.icon__lob_cruise
        }
        return LobIcon(iconId, null)
    }
}
