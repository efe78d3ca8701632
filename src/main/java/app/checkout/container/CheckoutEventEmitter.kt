/*
 * Emits a fixed redirect event into a provider's inbound flow when invoked as a suspending
 * function; the scope it is given is not read.
 */
package app.checkout.container

import app.checkout.signal.PublishedEvent
import app.eventbus.EventFlowProvider
import kotlinx.coroutines.CoroutineScope

class CheckoutEventEmitter(
    private val provider: EventFlowProvider<*>,
    private val eventVal: PublishedEvent.RedirectEvent
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        provider.inboundFlow.emit(eventVal)
    }
}
