package providers

import analyticsevents.AnalyticsEvent
import qs0.AnalyticsClient

/**
 * The analytics client used when the program gives none: it reports nothing.
 */
class NoOpAnalyticsProvider : AnalyticsClient {
    override fun send(event: AnalyticsEvent) = Unit
}
