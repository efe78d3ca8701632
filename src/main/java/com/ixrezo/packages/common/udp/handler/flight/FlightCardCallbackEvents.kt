package com.ixrezo.packages.common.udp.handler.flight

import flightactions.FlightAction
import flightdetails.FlightDetailsSheetData
import flightsdata.DataResult

/**
 * Represents the callback events that can be triggered from the Flight card.
 * These events should be listened to by clients who wish to act on them.
 */
sealed class FlightCardCallbackEvents {
    /**
     * Triggered when the "Changing Flight" button is clicked in the Flight card.
     *
     * @property flightAction The action to be performed on the flight.
     * @property isInbound Indicates whether the action is for an inbound flight.
     */
    class ChangeFlightButtonClick(
        val flightAction: FlightAction,
        val isInbound: Boolean,
    ) : FlightCardCallbackEvents()

    /**
     * Triggered when the "Changing Fare" button is clicked in the Flight card.
     *
     * @property flightsAction The action to be performed on the flight fare change.
     */
    class ChangeFareSheetAction(
        val flightsAction: DataResult.FlightsAction,
    ) : FlightCardCallbackEvents()

    /**
     * Triggered when the flight detail is clicked in the Flight card
     * @property flightDetailsSheetData Data to show in flight detail interaction sheet
     */
    class FlightDetailClick(
        val flightDetailsSheetData: FlightDetailsSheetData,
    ) : FlightCardCallbackEvents()
}
