package providers

import performance.PerformanceTracker

/**
 * Tracks nothing.
 */
class NoOpPerformanceTracker : PerformanceTracker
