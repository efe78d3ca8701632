@file:JvmName("TripsScreenKt")

package com.ixrezo.trips.template

import com.ixrezo.bookings.androidcommon.navigation.TripsViewArgs

/** The screen that [args] open. */
fun getScreen(args: TripsViewArgs): TripsScreen = when (args) {
    is TripsViewArgs.Trips -> TripsScreen.TRIP_LIST
    is TripsViewArgs.Overview -> TripsScreen.TRIP_OVERVIEW
    is TripsViewArgs.ItemDetails -> TripsScreen.TRIP_ITEM_DETAILS
    is TripsViewArgs.ItemEssentialInfo -> TripsScreen.TRIP_ITEM_ESSENTIAL_INFO
    is TripsViewArgs.Filtered -> TripsScreen.TRIP_LIST_FILTERED
    is TripsViewArgs.BrameVan -> TripsScreen.TRIP_PLANNING_ASSIST
    is TripsViewArgs.RideShare -> TripsScreen.TRIP_RIDE_SHARE
}
