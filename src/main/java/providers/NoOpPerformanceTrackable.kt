/*
 * Implements PerformanceTrackable by discarding each tracking event it receives.
 */
package providers

import tracking.PerformanceTrackable
import tracking.TrackingEvent

/**
 * Sends nothing.
 */
class NoOpPerformanceTrackable : PerformanceTrackable {
    override fun trackEvent(event: TrackingEvent) = Unit
}
