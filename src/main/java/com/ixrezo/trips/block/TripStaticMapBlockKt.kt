/*
 * Gives the trip view id for Overview navigation args, and an empty string for every other
 * variant.
 */
package com.ixrezo.trips.block

import com.ixrezo.bookings.androidcommon.navigation.TripsViewArgs

internal val TripsViewArgs.tripId: String
    get() {
        return when (this) {
            is TripsViewArgs.Overview -> this.tripViewId
            else -> ""
        }
    }
