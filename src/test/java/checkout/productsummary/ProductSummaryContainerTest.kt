/*
 * Subscribes the summary refresh to a fake signal provider, then publishes one server-side signal
 * for each of five error categories. It expects only three of them to call the refresh callback.
 * The fake delivers each published signal synchronously to every subscriber whose class matches,
 * so no coroutine has to run and the count is final as soon as the loop ends.
 */
package checkout.productsummary

import app.checkout.signal.ErrorCategory
import app.checkout.signal.ServerSideSignal
import app.checkout.signal.ServerSideSignalPayload
import app.signal.Signal
import callbacks.FetchCallback
import com.eg.calnovan.services.FetchStrategy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Test
import signals.EgSignalProvider
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

class ProductSummaryContainerTest {

    @Test
    fun onlyPriceOfferAndPromotionChangesRefreshTheSummary() {
        val subscribers = mutableListOf<(Any) -> Unit>()
        val signals = object : EgSignalProvider {
            override fun publish(signal: Signal<*, *>) = subscribers.forEach { it(signal) }

            @Suppress("UNCHECKED_CAST")
            override fun <T : Any> subscribe(
                signalClass: KClass<T>, scope: CoroutineScope, dispatcher: CoroutineContext,
                reducer: ((T) -> Boolean)?, onSignal: (T) -> Unit,
            ): Job {
                // Scope, dispatcher and reducer are ignored. Each subscription is a closure that
                // filters by class, and the returned Job is never cancelled or joined here.
                subscribers += { if (signalClass.isInstance(it)) onSignal(it as T) }
                return Job()
            }
        }
        var refreshes = 0
        val refresh = object : FetchCallback {
            override fun invoke() {
                refreshes++
            }

            // Only the no-argument invoke is counted, so a refresh made through a fetch strategy
            // would leave the count unchanged.
            override fun invoke(fetchStrategy: FetchStrategy) = Unit
        }

        subscribeToRefresh(refresh, CoroutineScope(Job()), signals)
        for (category in listOf(ErrorCategory.PRICE_CHANGED, ErrorCategory.USER_STATE_UPDATED, ErrorCategory.OFFER_CHANGED,
            ErrorCategory.SESSION_TOKEN_UPDATED, ErrorCategory.PROMOTION_CHANGED)) {
            signals.publish(ServerSideSignal("checkout", ServerSideSignalPayload(category)))
        }

        assertEquals(3, refreshes)
    }
}
