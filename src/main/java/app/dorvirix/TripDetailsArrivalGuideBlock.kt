/*
 * Builds an ancillary card content block whose data source is created from the assisted params'
 * id, or from null when no params are given, and exposes its module state through a StateHolder
 * built from stateHolder.
 */
package app.dorvirix

import cards.AncillaryCardContent
import datasource.AssistedParams
import datasource.DataSourceFactory
import modules.ContentState
import modules.ModuleState
import modulescope.CoroutineScope
import state.StateHolder

class TripDetailsArrivalGuideBlock(
    override val scope: CoroutineScope,
    override val assistedParams: AssistedParams?,
    dataSourceFactory: DataSourceFactory,
) : AncillaryCardContent(dataSourceFactory.create(assistedParams?.id)) {

    private var primary: Boolean = false
    override val type: String = "TripDetailsArrivalGuideBlock"
    override val stateManager: StateHolder<ModuleState<ContentState>> = StateHolder(stateHolder)

    override fun isPrimary(): Boolean = primary

    companion object
}
