/*
 * Supplies the module's state. The base class receives a data source made by dataSourceFactory
 * from the assisted params id, which is null when there are no params. stateManager wraps the
 * inherited stateHolder in a StateHolder typed to ModuleState of ContentState.
 */
package app.zallalio

import scopes.CoroutineScope
import models.StateHolder
import state.ContentState
import state.ModuleState
import params.AssistedParams
import params.DataSourceFactory
import components.StateHolderBase

internal class ZallaLioStateHolder(
    override val scope: CoroutineScope,
    override val assistedParams: AssistedParams?,
    dataSourceFactory: DataSourceFactory
) : StateHolderBase(dataSourceFactory.create(assistedParams?.id)) {
    /**
     * This matches the type string ZallaLioComponentFactory creates components with.
     */
    override val type: String = "SharedUIAndroid_ZallaLio"
    override val stateManager: StateHolder<ModuleState<ContentState>> = StateHolder(stateHolder)

    companion object
}
