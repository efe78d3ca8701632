package store

/**
 * Computes the next state from the current one and an update.
 */
interface Reducer<S, U> {
    fun reduce(current: S, update: U): S
}
