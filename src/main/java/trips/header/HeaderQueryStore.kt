/*
 * Holds module state for the page header query, backed by a data source created from the assisted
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

class HeaderQueryStore(
    override val scope: StoreScope,
    override val assistedParams: AssistedParams?,
    dataSourceFactory: DataSourceFactory,
) : AncillaryCardContent(dataSourceFactory.create(assistedParams?.id)) {

    /**
     * This must match the query name that HeaderQueryFactory puts in its descriptor.
     */
    override val type = "SharedUIAndroid_TripsPageHeaderQuery"

    /**
     * Wraps the inherited stateHolder in a new StateHolder.
     */
    override val stateManager: StateHolder<ModuleState<ContentState>> = StateHolder(stateHolder)

    override val isPrimary = true

    companion object
}
