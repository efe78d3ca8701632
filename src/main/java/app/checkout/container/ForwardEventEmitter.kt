/*
 * Emits a fixed UI event into a provider's inbound flow when invoked; the coroutine scope argument
 * is not read.
 */
package app.checkout.container

import app.eventbus.EventFlowProvider
import uistate.UiEvent
import kotlinx.coroutines.CoroutineScope

class ForwardEventEmitter(
    private val provider: EventFlowProvider<*>,
    private val eventVal: UiEvent
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        provider.inboundFlow.emit(eventVal)
    }
}
