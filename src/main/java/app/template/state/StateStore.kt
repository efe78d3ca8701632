package app.template.state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * One state of a container (its result, its template), starting at [initial]: readers take its
 * [currentValue] or follow its [state]; its owner changes it with [update].
 */
class StateStore<T>(initial: T) {
    private val mutableState = MutableStateFlow(initial)

    val state: StateFlow<T> = mutableState.asStateFlow()

    fun currentValue(): T = mutableState.value

    fun update(transform: (T) -> T) {
        mutableState.update(transform)
    }
}
