package actions

import app.signal.Signal

/**
 * A signal keyed by an action id: the id it is made with is its payload; each key names its topic.
 */
abstract class ActionKey<T>(override val payload: T) : Signal<String, T>
