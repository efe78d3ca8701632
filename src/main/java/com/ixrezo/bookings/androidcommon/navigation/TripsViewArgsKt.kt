@file:JvmName("TripsViewArgsKt")

package com.ixrezo.bookings.androidcommon.navigation

/**
 * The same arguments showing only the given segments of the template. Arguments without segments
 * stay as they are.
 */
fun TripsViewArgs.copyWithSegments(segments: List<String>): TripsViewArgs = when (this) {
    is TripsViewArgs.Trips -> copy(segments = segments)
    is TripsViewArgs.Overview -> copy(segments = segments)
    is TripsViewArgs.ItemDetails -> copy(segments = segments)
    else -> this
}
