/*
 * Returns the trip view id only for Overview args, otherwise an empty string.
 */
package com.ixrezo.trips.block

import com.ixrezo.bookings.androidcommon.navigation.TripsViewArgs

internal fun TripsViewArgs.getTripID(): String {
    return when (this) {
        is TripsViewArgs.Overview -> tripViewId
        else -> ""
    }
}
