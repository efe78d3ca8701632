package com.ixrezo.packages.common.udp.handler.flight

import norveZa.FlightCardInteraction

/**
 * Turns a change-flight interaction of the flight card into its button-click event, delivered
 * through the callback.
 */
interface ChangeFlightInteractionHandler {

    fun handleInteraction(
        interaction: FlightCardInteraction.ChangeFlight,
        actionCallback: (FlightCardCallbackEvents.ChangeFlightButtonClick) -> Unit,
    )
}
