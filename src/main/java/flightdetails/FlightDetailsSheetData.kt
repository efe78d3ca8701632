package flightdetails

/**
 * The data that a flight's details sheet shows, handed on from the flight card's details tap.
 */
class FlightDetailsSheetData
