package app.signals

import app.signal.Signal

/** Asks the sections on the bus to fetch their data again. */
class RefreshSignal(override val payload: Unit = Unit) : Signal<String, Unit> {
    override val topic: String = "refresh"
}
