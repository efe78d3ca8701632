package app.signal

/**
 * A message sent on the signal bus: what it is about ([topic]) and what it carries ([payload]).
 */
interface Signal<T, P> {
    val topic: T
    val payload: P
}
