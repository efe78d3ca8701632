package tracking

/**
 * Sends events to the performance (RUM) monitoring of the page.
 */
interface PerformanceTrackable {
    fun trackEvent(event: TrackingEvent)
}
