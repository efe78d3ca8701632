package providers

import qs0.AnalyticsClient

/**
 * The analytics client used when the program gives none: it reports nothing.
 */
class NoOpAnalyticsProvider : AnalyticsClient
