package trips

import app.signal.Signal
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

/**
 * Asks the trips toast manager to show a snackbar: the [payload] holds its message, the label of
 * its action and the impression sent when it arrives.
 */
class TripsSignal(override val payload: Payload) : Signal<String, TripsSignal.Payload> {
    override val topic: String = "trips_toast"

    /** The snackbar's [message], its [actionLabel] (none when null) and its [impression]. */
    data class Payload(val message: String, val actionLabel: String?, val impression: ClientSideAnalytics?)
}
