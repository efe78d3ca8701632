/*
 * Keeps a CouponModuleData query made from the checkout's contextInput and sessionId flows. When
 * the store starts, it rebuilds that query from the flows' latest values instead of the values
 * captured at construction.
 */
package app.checkout3

import app.checkout.queries.CouponModuleData
import app.graphql.type.ContextInput
import app.module.query.QueryStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

internal class CheckoutContextStore(
    private val scope: CoroutineScope,
    private val contextInput: StateFlow<ContextInput>,
    private val sessionId: StateFlow<String>,
    query: CouponModuleData = CouponModuleData(contextInput.value, sessionId.value)
) : QueryStore<CouponModuleData>(query) {
    override fun getScope(): CoroutineScope {
        return scope
    }

    override fun onStart() {
        // Replaces the current query with one built from contextInput.value and sessionId.value at
        // start time.
        stateManager.update { withSessionContext(it) }
    }

    private fun withSessionContext(it: CouponModuleData): CouponModuleData {
        return CouponModuleData(contextInput = contextInput.value, sessionId = sessionId.value)
    }
}
