package analyticsmapping

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import fragments.AnalyticsEvent

/** The event as the client-side analytics that a tracking sends. */
fun AnalyticsEvent.toEvent(): ClientSideAnalytics = ClientSideAnalytics(linkName, referrerId, eventType)
