package signals

/**
 * The shared UI's own signal bus, beside a page's [EgSignalProvider]: publish and subscribe as
 * there.
 */
interface SignalProvider : EgSignalProvider
