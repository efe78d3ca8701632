package analytics

import analyticsevents.AnalyticsEvent

/**
 * The analytics client that the shared UI's components report to.
 */
interface AnalyticsProvider {
    /** Sends [event] to the analytics client. */
    fun send(event: AnalyticsEvent)
}
