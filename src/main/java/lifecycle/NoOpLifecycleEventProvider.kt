package lifecycle

/**
 * Tells of no lifecycle event.
 */
class NoOpLifecycleEventProvider : LifecycleEventProvider
