package providers

/**
 * Collects nothing.
 */
object NoOpIxveLorTracker : IxveLorTracker
