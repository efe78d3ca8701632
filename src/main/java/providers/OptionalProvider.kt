package providers

/**
 * An optional service of the shared UI; its composition local is null when no screen provides one.
 */
interface OptionalProvider
