/*
 * Turns the template view state into a block state, carrying over its flags and deep-link stack
 * and rewriting the view args with the given segments.
 */
package com.ixrezo.trips.template

import com.ixrezo.bookings.androidcommon.navigation.copyWithSegments
import com.ixrezo.trips.block.TripTemplateBlockState

fun TripsTemplateViewState.toBlockState(required: Boolean, segments: List<String> = emptyList()) = TripTemplateBlockState(
    tripsViewArgs = tripsViewArgs.copyWithSegments(segments),
    deeplinkStack = deeplinkStack,
    required = required,
    refreshing = refreshing,
    loading = loading
)
