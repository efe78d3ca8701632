/*
 * Holds module state for the page toolbar query, backed by a data source created from the assisted
 * params id, which may be null.
 */
package trips.header

import card.AncillaryCardContent
import module.ContentState
import module.ModuleState
import params.AssistedParams
import params.DataSourceFactory
import scope.StoreScope
import state.StateHolder

class ToolbarQueryStore(
    override val scope: StoreScope,
    override val assistedParams: AssistedParams?,
    dataSourceFactory: DataSourceFactory,
) : AncillaryCardContent(dataSourceFactory.create(assistedParams?.id)) {
    /**
     * This must match the query name that ToolbarQueryFactory puts in its descriptor.
     */
    override val type = "SharedUIAndroid_TripsPageToolbarQuery"

    /**
     * Unlike HeaderQueryStore, this store does not override isPrimary.
     */
    override val stateManager: StateHolder<ModuleState<ContentState>> = StateHolder(stateHolder)

    companion object
}
