package app.pricing.coachmark

import providers.Tracking

/**
 * Bound reference to trackCoachMarkSeen for one tracking provider.
 */
internal class TrackCoachMarkSeenFunction(private val receiver: Tracking) : Function0<Unit> {
    /**
     * Each invocation tracks again; nothing here limits it to one call.
     */
    override fun invoke() {
        trackCoachMarkSeen(receiver)
    }
}
