package rumtracking

/**
 * Sends performance tracking events on to the performance monitoring.
 */
interface PerformanceTrackable {
    fun trackEvent(event: TrackingEvent)
}
