/*
 * A loyalty earn calculation module whose data reloads when checkout signals report changes. Every
 * intent first goes to the base handler. Published events whose publisher name equals this
 * module's type are re-emitted on the outbound flow. Then a matching signal category, a
 * financial-adjustment URN, or a GiftCard ready event triggers a Refresh through the base handler.
 */
package app.checkout3

import app.checkout.signal.ErrorCategory.*
import app.checkout.signal.PublishedEvent
import app.checkout.signal.PublishedEvent.ReadyEvent
import app.checkout.signal.PublishedEvent.SignalEvent
import app.checkout.signal.PublishedEvent.SignalUrnEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import models.ModuleEvents
import models.UiEvent
import modules.BaseDataModule
import params.AssistedParams
import params.DataSourceFactory
import scopes.ModuleScope
import states.StateHolder

class LoyaltyEarnCalculationModule(
    override val assistedParams: AssistedParams?,
    dataSourceFactory: DataSourceFactory,
    override val scope: ModuleScope,
    private val dispatcher: CoroutineDispatcher,
) : BaseDataModule(dataSourceFactory.create(assistedParams?.id), dispatcher) {

    companion object

    override val type: String
        get() = "LoyaltySaveYourWay_LoyaltyEarnCalculationDetails"

    override val stateManager = StateHolder(stateHolder)

    override fun handle(intent: UiEvent) {
        super.handle(intent)

        // Only events published under this module's own type are echoed outward; events from other
        // publishers are not.
        if (intent is PublishedEvent &&
            intent.publisherModuleName == this.type
        ) {

            // The emit runs in a new coroutine on the module scope, so handle returns before the
            // event is emitted.
            scope.launch {
                outboundFlow.emit(intent)
            }
        }

        if (intent is SignalEvent) {
            // For example, a SignalEvent with PRICE_CHANGED causes a Refresh, while one with any
            // other category gets only the base handling above.
            when (intent.payload.errorCategory) {
                OFFER_CHANGED,
                PRICE_CHANGED,
                PRICE_ADJUSTED,
                USER_TIER_UPGRADED,
                USER_STATE_UPDATED,
                -> {
                    super.handle(ModuleEvents.Refresh)
                }

                else -> { // Other categories are ignored
                }
            }
        } else if (intent is SignalUrnEvent &&
            (intent.signalUrn == "urn:expe:taxo:checkout:signal:financial-adjustment-applied"
                    || intent.signalUrn == "urn:expe:taxo:checkout:signal:financial-adjustment-removed")
        ) {
            // Because the branches are chained with else-if, an intent triggers at most one
            // Refresh here.
            super.handle(ModuleEvents.Refresh)
        } else if (intent is ReadyEvent &&
            intent.publisherModuleName == "GiftCard"
        ) {
            super.handle(ModuleEvents.Refresh)
        }
    }

    override fun onCreated() {
        super.onCreated()
        // Created passes through this class's handle, so it goes to the base handler and is
        // checked against the rules above.
        handle(ModuleEvents.Created)
    }
}
