package statemanagement

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Holds a module's state over its [StateStore]: readers collect [state], the module replaces it
 * with [updateState] (the new state is computed from the current one).
 */
class StateHolder<T>(private val store: StateStore<T>) {
    val state: StateFlow<T>
        get() = store.flow

    fun updateState(transform: (T) -> T) {
        store.flow.update(transform)
    }

    fun stateStore(): StateStore<T> = store

    fun currentState(): T = store.currentState()

    fun update(transform: (T) -> T) {
        store.update(transform)
    }
}
