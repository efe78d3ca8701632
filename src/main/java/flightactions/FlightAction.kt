package flightactions

/**
 * The action that a flight card's change-flight button carries to the screen that changes it.
 */
class FlightAction
