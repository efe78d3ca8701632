package performance

/**
 * The screen performance tracker that the shared UI hands to its components.
 */
interface PerformanceTracker
