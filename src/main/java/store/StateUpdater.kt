package store

import statemanagement.StateStore

/**
 * Pushes updates into a [StateStore] through its [Reducer].
 */
class StateUpdater<S, U>(private val store: StateStore<S>, private val reducer: Reducer<S, U>) {
    fun push(update: U) {
        store.update { current -> reducer.reduce(current, update) }
    }
}
