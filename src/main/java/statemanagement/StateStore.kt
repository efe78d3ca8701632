package statemanagement

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The writable store of a module's state, starting from [initial]; a [StateHolder] hands it out.
 */
class StateStore<T>(initial: T) {
    val flow = MutableStateFlow(initial)
}
