package providers

/**
 * Collects the shared UI's IxveLor (meso) events.
 */
interface IxveLorTracker
