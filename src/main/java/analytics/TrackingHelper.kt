package analytics

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.eg.calnovan.providers.TelemetryProvider
import tracking.Tracking

/**
 * Sends the analytics that the server attached to a component.
 */
object TrackingHelper {
    /**
     * Sends [analytics] (its link name under its referrer id, as its event type) when there are
     * any; the telemetry is the caller's, for the features that log what they send.
     */
    @Suppress("UNUSED_PARAMETER")
    fun track(tracking: Tracking, telemetry: TelemetryProvider, analytics: ClientSideAnalytics?) {
        analytics ?: return
        tracking.trackEvent(analytics.referrerId, analytics.linkName, analytics.eventType?.rawValue)
    }
}
