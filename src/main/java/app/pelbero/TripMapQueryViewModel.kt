/*
 * Query view model whose data source is created from the assisted params id, which is null when
 * there are no params.
 */
package app.pelbero

import assisted.AssistedParams
import assisted.DataSourceFactory
import components.StateHolder
import lifecyclescope.CoroutineScope
import modulestates.ContentState
import modulestates.ModuleState
import viewmodels.QueryViewModel

internal class TripMapQueryViewModel(
    override val scope: CoroutineScope,
    override val assistedParams: AssistedParams?,
    dataSourceFactory: DataSourceFactory,
) :
    QueryViewModel(
        dataSourceFactory.create(assistedParams?.id)
    ) {
    override val stateManager: StateHolder<ModuleState<ContentState>> = StateHolder(stateHolder)
    /**
     * This is the same type string the floating button template uses for its component definition.
     */
    override val type: String = "SharedUIAndroid_TripMapQuery"

    companion object
}
