package com.ixrezo.packages.common.udp.handler.flight

import android.content.Context
import dialog.DialogHelper
import norveZa.FlightCardInteraction
import tracking.Tracking

/**
 * Represents the contract for handling interactions from Flight Card
 * this interface acts as a contract that defines what types of interactions can be handled and how they should be processed.
 */
interface FlightCardInterInteractionHandler {

    /**
     * Handle the flight card interaction
     * @param interaction - [FlightCardInteraction] - interaction received
     * @param context - [Context] - android context obj
     * @param tracking - [Tracking] - tracking interface
     * @param dialogHelper - [DialogHelper] - dialog helper interface
     * @param actionCallback - callbackAction
     */
    fun handleFlightCardInteraction(
        interaction: FlightCardInteraction,
        context: Context,
        tracking: Tracking,
        dialogHelper: DialogHelper,
        actionCallback: (FlightCardCallbackEvents) -> Unit = {},
    )
}
