package app.eventbus

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import uistate.UiEvent

/**
 * What takes a page's events: they are sent on [inboundFlow]; [state] is what the page shows.
 */
interface EventFlowProvider<T> {
    val inboundFlow: MutableSharedFlow<UiEvent>
    val state: StateFlow<T>
}
