package analytics

/**
 * The host's clickstream analytics, handed to the identity (sign-in) flow; the flow passes it on
 * to its screens' view models.
 */
interface ClickStreamAnalyticsProvider
