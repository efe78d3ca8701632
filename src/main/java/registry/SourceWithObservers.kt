package registry

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A value source that starts at [initial]; setting its value notifies every observer.
 */
fun <T> mapSourceWithObservers(initial: T): MutableStateFlow<T> = MutableStateFlow(initial)

/**
 * The read-only view of a source: observers read and collect it, only its owner sets it.
 */
fun <T> MutableStateFlow<T>.asSource(): StateFlow<T> = asStateFlow()
