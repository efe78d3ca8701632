package providers

/**
 * The host's performance tracking, handed to the identity (sign-in) flow and on to its screens'
 * view models.
 */
interface PerformanceTrackerProvider
