package app.template.state

/**
 * The container's hand on its result store, and the [manager] that its state observers are given
 * to change it.
 */
class StateHolder<T>(store: StateStore<T>) {

    val manager: Manager<T> = Manager(store)

    fun update(transform: (T) -> T) = manager.update(transform)

    /** Changes a state from its current value. */
    class Manager<T>(private val store: StateStore<T>) {
        fun update(transform: (T) -> T) = store.update(transform)
    }
}
