package lifecycle

/**
 * Tells the shared UI's components of the app's lifecycle events.
 */
interface LifecycleEventProvider
