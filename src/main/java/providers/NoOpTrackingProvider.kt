/*
 * Hands callers a Tracking whose two methods both return Unit, so no event is recorded.
 */
package providers

import com.eg.clickstream.Event
import tracking.Tracking
import tracking.TrackingProvider

/**
 * Tracks nothing: its tracking drops every event.
 */
class NoOpTrackingProvider : TrackingProvider {
    override fun getTracking(): Tracking = NO_OP

    /**
     * One shared instance lives in the companion, so each getTracking call returns the same
     * object.
     */
    private companion object {
        val NO_OP = object : Tracking {
            override fun track(event: Event, serverPayload: String?) = Unit

            override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) = Unit
        }
    }
}
