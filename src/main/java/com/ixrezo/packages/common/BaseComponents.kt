/*
 * Replaces a state flow's value with a reducer's result, and emits events to a shared flow without
 * suspending.
 */
package com.ixrezo.packages.common

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

inline fun <T> setState(
    state: MutableStateFlow<T>,
    reducer: (T) -> T
) {
    state.value = reducer(state.value)
}

inline fun <T> sendEvent(
    event: T,
    flow: MutableSharedFlow<T>
) {
    flow.tryEmit(event)
}
