package statemanagement

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The writable store of a module's state, starting from [initial]; a [StateHolder] hands it out.
 * Readers take the current value or collect [stateFlow]; writers go through a [StateHolder] or a
 * `store.StateUpdater`.
 */
class StateStore<T>(initial: T) {
    val flow = MutableStateFlow(initial)

    val value: T
        get() = flow.value

    fun currentState(): T = flow.value

    fun stateFlow(): StateFlow<T> = flow.asStateFlow()

    fun update(transform: (T) -> T) {
        flow.update(transform)
    }
}
