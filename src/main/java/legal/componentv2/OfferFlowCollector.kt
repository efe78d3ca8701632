/*
 * Acts only on signal events from the inbound flow. Book blacklist and whitelist signals show or
 * hide the disclaimer, but only when messageId equals the BOOK id. An empty-board signal puts a
 * refresh event back into the same flow.
 */
package legal.componentv2

import app.checkout.signal.PublishedEvent
import app.checkout.signal.ErrorCategory as SignalType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import legalmessages.DisclaimerMessageType
import uistate.ActionHandler2 as ModuleEvent
import uistate.UiEvent

class OfferFlowCollector(private val messageId: String?,
                         private val onToggle: (Boolean) -> Unit,
                         private val inboundFlow: MutableSharedFlow<UiEvent>
) : FlowCollector<UiEvent> {
    override suspend fun emit(value: UiEvent) {
        value.handleOfferEvent()
    }

    private suspend inline fun UiEvent.handleOfferEvent() {
        if (this is PublishedEvent.SignalEvent) {
            when (this.payload.category) {
                SignalType.PDP_BLACKLIST_BOOK -> if (messageId == DisclaimerMessageType.BOOK.id) onToggle(true)
                SignalType.PDP_WHITELIST_BOOK -> if (messageId == DisclaimerMessageType.BOOK.id) onToggle(false)
                // tryEmit does not suspend; when the flow cannot take the event without
                // suspending, it returns false and the refresh is dropped.
                SignalType.MESSAGE_BOARD_EMPTY -> inboundFlow.tryEmit(ModuleEvent.Refresh)
                else -> {}
            }
        }
    }
}
