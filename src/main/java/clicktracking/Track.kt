package clicktracking

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import tracking.Tracking
import trackingutils.track as trackAnalytics

/** Sends a click's analytics through [tracking]. */
fun track(tracking: Tracking, analytics: ClientSideAnalytics) {
    tracking.trackAnalytics(analytics)
}
