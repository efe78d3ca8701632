package com.ixrezo.packages.common.udp.handler.flight

import norveZa.FlightCardInteraction

/**
 * Converts a flight detail interaction into a FlightDetailClick event delivered through the
 * callback, not a return value.
 */
interface FlightDetailInteractionHandler {
    /**
     * Handles the Flight detail interaction.
     *
     * @param interaction The Flight details interaction that occurred.
     * @param actionCallback Callback to be invoked with the resulting Flight detail event.
     */
    fun handleInteraction(
        interaction: FlightCardInteraction.FlightDetail,
        actionCallback: (FlightCardCallbackEvents.FlightDetailClick) -> Unit,
    )
}
