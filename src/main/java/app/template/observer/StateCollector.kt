package app.template.observer

import kotlinx.coroutines.flow.Flow

/**
 * Follows one state of a container: the container collects [stateFlow] for as long as it lives and
 * hands each value to [onStateChanged].
 */
interface StateCollector<T> {
    val stateFlow: Flow<T>

    suspend fun onStateChanged(state: T)
}
