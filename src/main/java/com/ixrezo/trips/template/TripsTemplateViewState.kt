/*
 * Immutable, serializable snapshot of the template screen: view args, deep-link stack, and modal,
 * refresh and loading flags.
 */
package com.ixrezo.trips.template

import com.ixrezo.bookings.androidcommon.navigation.TripsViewArgs
import kotlinx.serialization.Serializable

@Serializable
data class TripsTemplateViewState(
    val tripsViewArgs: TripsViewArgs,
    val deeplinkStack: List<TripsViewArgs> = emptyList(),
    val isInModalActivity: Boolean = false,
    val refreshing: Boolean = false,
    val loading: Boolean = false
)
