/*
 * Exposes the segments of Overview navigation args; any other variant, or Overview args whose
 * segments are null, yields an empty list.
 */
package com.ixrezo.trips.block

import com.ixrezo.bookings.androidcommon.navigation.TripsViewArgs

val TripTemplateBlockState.segments: List<String>
    get() {
        return when (this.tripsViewArgs) {
            is TripsViewArgs.Overview -> this.tripsViewArgs.segments
            else -> null
        } ?: emptyList()
    }
