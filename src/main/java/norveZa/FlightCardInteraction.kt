package norveZa

import flightdetails.FlightDetailsSheetData

/**
 * What a tap on the flight card asks for: changing the flight, changing the fare, or the flight's
 * details (with the data of its details sheet, when the card has it).
 */
sealed class FlightCardInteraction {

    class ChangeFlight : FlightCardInteraction()

    class ChangeFare : FlightCardInteraction()

    class FlightDetail(val flightDetailsSheetData: FlightDetailsSheetData?) : FlightCardInteraction()
}
