package events

/** A tracking action that a sponsored view hands to its host: beacons to fire. */
sealed class IxveLorAction {
    /** Fire each of these render or click beacons. */
    data class FireBeacons(val beacons: List<String>) : IxveLorAction()

    /** Fire the view beacon. */
    data class FireViewBeacon(val beacon: String) : IxveLorAction()
}
