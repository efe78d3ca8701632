/*
 * A data-backed module for the legal disclaimer message. Its data source comes from the factory,
 * keyed by the assisted id, and it announces creation through its own handler.
 */
package app.checkout3

import models.ModuleEvents
import models.UiEvent
import modules.BaseDataModule
import params.AssistedParams
import params.DataSourceFactory
import scopes.ModuleScope
import states.StateHolder

class LegalDisclaimerModule(
    override val assistedParams: AssistedParams?,
    dataSourceFactory: DataSourceFactory,
    override val scope: ModuleScope
) : BaseDataModule(dataSourceFactory.create(assistedParams?.id)) {

    companion object

    override val type = "LegalDisclaimerMessage"
    override val stateManager = StateHolder(stateHolder)

    override fun handle(intent: UiEvent) {
        super.handle(intent)
    }

    override fun onCreated() {
        super.onCreated()
        // Runs after the base onCreated, so the Created event reaches a module that is already set
        // up.
        handle(ModuleEvents.Created)
    }
}
