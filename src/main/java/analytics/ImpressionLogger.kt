package analytics

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import tracking.Tracking

/** Sends the impressions of a page ([page]) through [tracking]: each as its referrer id, link name and event type. */
class ImpressionLogger(private val tracking: Tracking, private val page: CommsCenterPage) {
    fun logImpressions(impressions: List<ClientSideAnalytics>) {
        impressions.forEach { tracking.trackEvent(it.referrerId, it.linkName, it.eventType?.rawValue, mapOf("page" to CommsCenterPage.PAGE_NAME)) }
    }
}
