package e14

import analytics.AnalyticsProvider
import analyticsevents.AnalyticsEvent
import qs0.AnalyticsClient

/**
 * Hands the program's analytics client to the shared UI's components as their analytics provider.
 */
class AnalyticsClientAdapter(
    val client: AnalyticsClient,
) : AnalyticsProvider {
    override fun send(event: AnalyticsEvent) = client.send(event)
}
