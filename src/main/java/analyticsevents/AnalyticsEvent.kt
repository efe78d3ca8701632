package analyticsevents

import analyticsdata.AnalyticsDetails

/** An event for the analytics provider to send. */
data class AnalyticsEvent(val details: AnalyticsDetails)
