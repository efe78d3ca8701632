/*
 * Maps a trip line of business to its icon, or null for none.
 */
package com.ixrezo.bookings.storefront.trips

import com.ixrezo.bookings.itin.tripstore.data.TripFolderLOB
import icons.LobIcon

interface TripsFullBleedImageIconFactory {
    fun lobIcon(lob: TripFolderLOB): LobIcon?
}
