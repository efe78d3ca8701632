/*
 * Feeds published events into OfferFlowCollector instances that are keyed by section name. It
 * records every disclaimer toggle they report and reads what they push onto a shared inbound flow.
 */
package legal.componentv2

import app.checkout.signal.ErrorCategory
import app.checkout.signal.PublishedEvent
import app.checkout.signal.ServerSideSignalPayload
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uistate.ActionHandler2
import uistate.UiEvent

@RunWith(RobolectricTestRunner::class)
class OfferFlowCollectorTest {

    /**
     * Wraps an error category in a server-side signal event named "offer", the event shape the
     * collectors react to.
     */
    private fun signal(category: ErrorCategory) =
        PublishedEvent.SignalEvent(ServerSideSignalPayload(category), "offer")

    @Test
    fun bookSignalsToggleOnlyTheBookDisclaimerAndAnEmptyBoardRefreshes() = runBlocking {
        val toggles = mutableListOf<Boolean>()
        // With replay = 1 the last emitted UiEvent stays in replayCache, so the refresh can be
        // checked without a subscriber.
        val inbound = MutableSharedFlow<UiEvent>(replay = 1)
        val book = OfferFlowCollector("BOOK", { toggles += it }, inbound)
        val payment = OfferFlowCollector("PAYMENT", { toggles += it }, inbound)

        book.emit(signal(ErrorCategory.PDP_BLACKLIST_BOOK))
        payment.emit(signal(ErrorCategory.PDP_BLACKLIST_BOOK))
        book.emit(signal(ErrorCategory.PDP_WHITELIST_BOOK))
        book.emit(PublishedEvent.GenericEvent("offer"))
        // The BOOK collector toggled true on the blacklist signal and false on the whitelist
        // signal. The PAYMENT collector and the generic event added nothing.
        assertEquals(listOf(true, false), toggles)

        payment.emit(signal(ErrorCategory.MESSAGE_BOARD_EMPTY))
        assertEquals(listOf<UiEvent>(ActionHandler2.Refresh), inbound.replayCache)
    }
}
