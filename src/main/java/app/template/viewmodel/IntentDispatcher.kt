package app.template.viewmodel

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import uistate.UiEvent

/**
 * Passes on the events that a container has handled to whoever shows the container (its screen),
 * which follows [events].
 */
class IntentDispatcher {
    private val dispatched = MutableSharedFlow<UiEvent>(extraBufferCapacity = 64)

    val events: SharedFlow<UiEvent> = dispatched.asSharedFlow()

    fun dispatch(intent: UiEvent) {
        dispatched.tryEmit(intent)
    }
}
