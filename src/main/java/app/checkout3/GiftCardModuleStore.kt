/*
 * Store for the gift card module. Its data source comes from the factory, keyed by the assisted
 * params id, and it sends itself Initialize on creation. Published events whose publisher is
 * "GiftCard" are forwarded on outboundFlow. Certain signal categories, or order events from
 * "gift_card_module", trigger a refresh.
 */
package app.checkout3

import app.checkout.signal.ErrorCategory
import app.checkout.signal.PublishedEvent
import app.content.ContentState
import app.content.ModuleIntent
import app.content.ModuleState
import app.content.UiEvent
import app.module.factory.AssistedParams
import app.module.factory.DataSourceFactory
import app.module.holder.StateHolder
import app.module.scope.ModuleScope
import app.module.store.ModuleStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class GiftCardModuleStore(
    private val assistedParams: AssistedParams?,
    dataSourceFactory: DataSourceFactory,
    private val scope: ModuleScope,
    private val dispatcher: CoroutineDispatcher
) : ModuleStore(dataSourceFactory.create(assistedParams?.id), dispatcher) {

    private val type = "GiftCard"

    override fun getAssistedParams(): AssistedParams? {
        return assistedParams
    }

    override fun getScope(): ModuleScope {
        return scope
    }

    override fun getType(): String {
        return type
    }

    override fun handle(intent: UiEvent) {
        // Every intent goes through base handling first. The checks below only add extra work.
        super.handle(intent)
        if (intent is PublishedEvent && intent.publisherModuleName == type) {
            // Launched in scope because emit suspends and handle does not. A GiftCard signal event
            // can be both forwarded here and cause a refresh below.
            scope.launch { outboundFlow.emit(intent) }
        }
        if (intent is PublishedEvent.SignalEvent) {
            // Price changed, session token updated, price adjusted and user state updated each
            // send Refresh to base handling. Every other category is ignored.
            when (intent.payload.category) {
                ErrorCategory.PRICE_CHANGED,
                ErrorCategory.SESSION_TOKEN_UPDATED,
                ErrorCategory.PRICE_ADJUSTED,
                ErrorCategory.USER_STATE_UPDATED -> super.handle(ModuleIntent.Refresh)
                else -> {

                }
            }
        } else if (intent is PublishedEvent.OrderEvent
            && intent.payload.publisher == CHECKOUT_ORDER_BUILT_GIFT_CARD_EVENT_PUBLISHER
        ) {
            super.handle(ModuleIntent.Refresh)
        }
    }

    override fun onCreated() {
        super.onCreated()
        // Goes through this class's handle. Initialize is not a PublishedEvent, so only base
        // handling acts on it.
        handle(ModuleIntent.Initialize)
    }

    private val stateManager = StateHolder<ModuleState<ContentState>>(stateHolder)
    override fun getStateManager() = stateManager

    companion object {
        private const val CHECKOUT_ORDER_BUILT_GIFT_CARD_EVENT_PUBLISHER = "gift_card_module"
    }
}
