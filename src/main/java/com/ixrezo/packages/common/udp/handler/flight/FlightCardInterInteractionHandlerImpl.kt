/*
 * Routes each flight card interaction to the handler for its subtype, passing along the caller's
 * callback so that handler can emit a FlightCardCallbackEvents value. Only the fare change path
 * also receives the context, tracking and dialog helper; the other two get just the interaction
 * and the callback.
 */
package com.ixrezo.packages.common.udp.handler.flight

import android.content.Context
import dialog.DialogHelper
import norveZa.FlightCardInteraction
import tracking.Tracking

class FlightCardInterInteractionHandlerImpl(
    private val flightChangeActionHandler: ChangeFlightInteractionHandler,
    private val changeFareInteractionHandler: ChangeFareInteractionHandler,
    private val flightDetailActionHandler: FlightDetailInteractionHandler
) : FlightCardInterInteractionHandler {

    override fun handleFlightCardInteraction(
        interaction: FlightCardInteraction,
        context: Context,
        tracking: Tracking,
        dialogHelper: DialogHelper,
        actionCallback: (FlightCardCallbackEvents) -> Unit,
    ) {
        when (interaction) {
            is FlightCardInteraction.ChangeFlight -> {
                flightChangeActionHandler.handleInteraction(interaction, actionCallback)
            }

            is FlightCardInteraction.ChangeFare -> {
                changeFareInteractionHandler.handleInteraction(
                    interaction = interaction,
                    context = context,
                    dialogHelper = dialogHelper,
                    tracking = tracking,
                    actionCallback = actionCallback
                )
            }

            is FlightCardInteraction.FlightDetail -> {
                // The broad callback fits the narrower FlightDetailClick parameter because
                // function types are contravariant in their parameter type.
                flightDetailActionHandler.handleInteraction(interaction, actionCallback)
            }
        }
    }
}
