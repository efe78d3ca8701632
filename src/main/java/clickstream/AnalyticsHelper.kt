package clickstream

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import tracking.Tracking

/**
 * Sends the click analytics of a link action.
 */
object AnalyticsHelper {
    /** Sends a click on the analytics' link name, under its referrer id. */
    fun trackClick(tracking: Tracking, analytics: ClientSideAnalytics) {
        tracking.trackEvent(analytics.referrerId, analytics.linkName, "Click")
    }

    /** Sends the analytics' event: its link name, under its referrer id, as its event type. */
    fun trackAnalytics(tracking: Tracking, analytics: ClientSideAnalytics) {
        tracking.trackEvent(analytics.referrerId, analytics.linkName, analytics.eventType?.rawValue)
    }
}
