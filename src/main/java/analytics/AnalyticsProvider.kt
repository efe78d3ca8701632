package analytics

/**
 * The analytics client that the shared UI's components report to.
 */
interface AnalyticsProvider
