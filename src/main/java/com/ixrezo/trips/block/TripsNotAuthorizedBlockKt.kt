/*
 * Converts navigation args into the not-authorized query input. Overview args always supply the
 * trip view id, and every other variant gives an input built from its defaults.
 */
package com.ixrezo.trips.block

import com.apollographql.apollo3.api.Optional
import com.ixrezo.bookings.androidcommon.navigation.TripsViewArgs
import inputs.TripNotAuthorizedInput

internal fun TripsViewArgs.toTripNotAuthorizedInput(): TripNotAuthorizedInput {
    return when (this) {
        is TripsViewArgs.Overview -> {
            TripNotAuthorizedInput(
                tripViewId = Optional.present(tripViewId),
                inviteId = Optional.presentIfNotNull(inviteId),
            )
        }

        else -> {
            TripNotAuthorizedInput()
        }
    }
}
