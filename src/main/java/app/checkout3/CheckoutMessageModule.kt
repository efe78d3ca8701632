/*
 * Forwards two kinds of published checkout events to the shared signal provider, rewrapping each
 * as a signal object, and drops every other event. The module has no data source, and its state
 * holder wraps the inherited stateHolder.
 */
package app.checkout3

import app.checkout.signal.CheckoutSignal
import app.checkout.signal.PublishedEvent
import app.checkout.signal.UrnSignal
import models.UiEvent
import modules.BaseModule
import params.AssistedParams
import scopes.ModuleScope
import sharedui.SharedUI
import states.StateHolder

class CheckoutMessageModule(
    override val assistedParams: AssistedParams?,
    override val scope: ModuleScope
) : BaseModule() {
    override val type = "CheckoutMessageModule"
    override val stateManager = StateHolder(stateHolder)

    companion object

    override fun handle(intent: UiEvent) {
        when (intent) {
            is PublishedEvent.SignalUrnEvent -> {
                // The URN variant carries its URN and payload into a UrnSignal unchanged.
                SharedUI.instance.egSignalProvider.publish(
                    UrnSignal(
                        signalUrn = intent.signalUrn,
                        signalData = intent.payload
                    )
                )
            }

            is PublishedEvent.SignalEvent -> {
                // The plain variant keeps the publisher's module name next to the payload in the
                // CheckoutSignal.
                SharedUI.instance.egSignalProvider.publish(
                    CheckoutSignal(
                        publisherModuleName = intent.publisherModuleName,
                        signal = intent.payload
                    )
                )
            }

            else -> {
                // NOP
            }
        }
    }
}
