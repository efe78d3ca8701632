package flightsdata

/**
 * A flight card's data; [FlightsAction] is the action that its change-fare button carries.
 */
class DataResult {

    class FlightsAction
}
