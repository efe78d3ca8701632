/*
 * Publishes a server-side signal payload as a signal event under the checkout module name,
 * emitting it into the provider's inbound flow when invoked; the given scope is not read.
 */
package app.checkout.container

import app.checkout.signal.PublishedEvent
import app.checkout.signal.ServerSideSignalPayload
import app.eventbus.EventFlowProvider
import kotlinx.coroutines.CoroutineScope

class CheckoutStartEmitter(
    private val provider: EventFlowProvider<*>,
    private val eventVal: ServerSideSignalPayload
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        provider.inboundFlow.emit(
            PublishedEvent.SignalEvent(
                payload = eventVal,
                publisherModuleName = "checkout"
            )
        )
    }
}
