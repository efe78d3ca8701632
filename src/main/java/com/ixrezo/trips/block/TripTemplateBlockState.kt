/*
 * Serializable state shared by trip blocks: the current navigation args, a stack of deeplink args,
 * and required, refreshing and loading flags that default to empty or false.
 */
package com.ixrezo.trips.block

import com.ixrezo.bookings.androidcommon.navigation.TripsViewArgs
import kotlinx.serialization.Serializable

@Serializable
data class TripTemplateBlockState(
    val tripsViewArgs: TripsViewArgs,
    val deeplinkStack: List<TripsViewArgs> = emptyList(),
    val required: Boolean = false,
    val refreshing: Boolean = false,
    val loading: Boolean = false,
)
