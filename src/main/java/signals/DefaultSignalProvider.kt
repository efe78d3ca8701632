package signals

/**
 * The shared UI's signal bus used when the program gives none.
 */
class DefaultSignalProvider : DefaultEgSignalProvider(), SignalProvider
