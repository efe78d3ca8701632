package store

import kotlinx.coroutines.flow.Flow

/**
 * Collects [stateFlow] once started and hands each state to [onStateChanged].
 */
abstract class StateCollector<T> {
    abstract val stateFlow: Flow<T>

    abstract suspend fun onStateChanged(state: T)

    suspend fun start() {
        stateFlow.collect { onStateChanged(it) }
    }
}
