/*
 * Turns a flight detail interaction into a FlightDetailClick event carrying its sheet data, and
 * emits nothing when that data is null.
 */
package com.ixrezo.packages.common.udp.handler.flight

import norveZa.FlightCardInteraction

class FlightDetailInteractionHandlerImpl: FlightDetailInteractionHandler {

    override fun handleInteraction(
        interaction: FlightCardInteraction.FlightDetail,
        actionCallback: (FlightCardCallbackEvents.FlightDetailClick) -> Unit
    ) {
        val flightDetailsInfo = interaction.flightDetailsSheetData ?: return
        actionCallback(FlightCardCallbackEvents.FlightDetailClick(flightDetailsInfo))
    }
}
