package analytics

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import tracking.Tracking

/**
 * Sends the client-side analytics event that the server (or the screen) gives a component through
 * [tracking]: its referrer id as the event's name, with its link name and event type. Nothing is
 * sent when there is no event.
 */
fun trackEvent(tracking: Tracking, clientSideAnalytics: ClientSideAnalytics?) {
    if (clientSideAnalytics == null) return
    tracking.trackEvent(
        clientSideAnalytics.referrerId,
        clientSideAnalytics.linkName,
        clientSideAnalytics.eventType?.rawValue,
    )
}
