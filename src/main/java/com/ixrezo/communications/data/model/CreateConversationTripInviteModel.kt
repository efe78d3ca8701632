/*
 * Builds a CreateConversationTripInviteModel from a trip invite result and returns null when there
 * is no invite. Its fields come from the invite's owner id, trip id, first and last participants,
 * and optional message text.
 */
package com.ixrezo.communications.data.model

import yg.TripInviteResult

internal fun TripInviteResult.Details.toCreateConversationTripInviteModel(): CreateConversationTripInviteModel? {
    return data().data()?.invite()?.let { invite ->
        CreateConversationTripInviteModel(
            tripTitle = invite.owner().data().id(),
            destinationCity = invite.participants().firstOrNull(),
            id = invite.tripId(),
            destinationCityContext = invite.participants().lastOrNull(),
            message = invite.message()?.text()
        )
    }
}
