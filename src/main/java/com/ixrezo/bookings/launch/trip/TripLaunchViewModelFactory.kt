/*
 * Turns a list of trip folders into one launch view model, or null.
 */
package com.ixrezo.bookings.launch.trip

import com.ixrezo.bookings.itin.tripstore.data.TripFolder

interface TripLaunchViewModelFactory {
    fun create(folderList: List<TripFolder>): TripLaunchViewModel?
}
