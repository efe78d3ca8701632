package com.ixrezo.packages.common.udp.handler.flight

import android.content.Context
import dialog.DialogHelper
import norveZa.FlightCardInteraction
import tracking.Tracking

/**
 * Handles a change-fare interaction of the flight card, with the context, dialog helper and
 * tracking that it may need; events go out through the callback.
 */
interface ChangeFareInteractionHandler {

    fun handleInteraction(
        interaction: FlightCardInteraction.ChangeFare,
        context: Context,
        dialogHelper: DialogHelper,
        tracking: Tracking,
        actionCallback: (FlightCardCallbackEvents) -> Unit,
    )
}
