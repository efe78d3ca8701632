package trackingutils

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import tracking.Tracking

/** Sends the server's analytics of a component: its referrer id as the event, with its link name and event type. */
fun Tracking.track(analytics: ClientSideAnalytics) {
    trackEvent(analytics.referrerId, analytics.linkName, analytics.eventType?.rawValue)
}

/** Sends a client-side analytics event (nothing for none), as `analytics.trackEvent` does. */
fun Tracking.trackEvent(clientSideAnalytics: ClientSideAnalytics?) = analytics.trackEvent(this, clientSideAnalytics)
