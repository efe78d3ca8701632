package qs0

import analyticsevents.AnalyticsEvent

/**
 * The program's analytics client, which the shared UI reports to through an adapter.
 */
interface AnalyticsClient {
    /** Sends [event]. */
    fun send(event: AnalyticsEvent)
}
