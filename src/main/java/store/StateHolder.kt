package store

/**
 * Writes a [StateStore]: each update computes the new state from the current one.
 */
class StateHolder<T>(private val store: StateStore<T>) {
    fun stateStore(): StateStore<T> = store

    fun currentState(): T = store.currentState()

    fun update(transform: (T) -> T) {
        store.update(transform)
    }
}
