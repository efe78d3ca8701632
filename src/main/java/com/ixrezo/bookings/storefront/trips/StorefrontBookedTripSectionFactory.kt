/*
 * Contract for building the booked-trip section of the storefront, or null when there is no trip
 * card.
 */
package com.ixrezo.bookings.storefront.trips

import com.ixrezo.bookings.androidcommon.uilistitem.TripsSectionItem
import com.ixrezo.bookings.itin.tripstore.data.TripFolder
import com.ixrezo.bookings.launch.displaylogic.TripState

interface StorefrontBookedTripSectionFactory {
    fun tripSection(folders: List<TripFolder>, state: TripState, hasPossibleIxnoLor: Boolean): TripsSectionItem?
}
