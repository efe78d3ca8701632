package signalevents

import app.signal.Signal

/**
 * A signal that carries the payload it was made with; each event names its own topic.
 */
abstract class BaseActionEvent<P>(override val payload: P) : Signal<String, P>
