package store

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * One piece of a conversation's state, starting from [initial]. Readers take the current value or
 * collect [stateFlow]; writers go through a [StateHolder] or a [StateUpdater].
 */
class StateStore<T>(initial: T) {
    private val flow = MutableStateFlow(initial)

    val value: T
        get() = flow.value

    fun currentState(): T = flow.value

    fun stateFlow(): StateFlow<T> = flow.asStateFlow()

    fun update(transform: (T) -> T) {
        flow.update(transform)
    }
}
