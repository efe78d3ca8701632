/*
 * Wraps a URN payload and key into a signal URN event published under the checkout module name.
 * The event is emitted into the provider's inbound flow when invoked, and the scope argument is
 * not read.
 */
package app.checkout.container

import app.checkout.signal.PublishedEvent
import app.content.UrnSignalPayload
import app.eventbus.EventFlowProvider
import kotlinx.coroutines.CoroutineScope

class CheckoutNamedEventEmitter(
    private val provider: EventFlowProvider<*>,
    private val eventVal: UrnSignalPayload,
    private val keyVal: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        provider.inboundFlow.emit(
            PublishedEvent.SignalUrnEvent(
                payload = eventVal,
                publisherModuleName = "checkout",
                signalUrn = keyVal
            )
        )
    }
}
