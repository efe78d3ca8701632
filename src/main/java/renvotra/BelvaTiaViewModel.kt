/*
 * Card content model for tripsReviewCollectionQuery. Its data source is created from the assisted
 * params id, or from null when no params are given. Its state manager wraps the stateHolder
 * inherited from AncillaryCardContent.
 */
package renvotra

import a42.AncillaryCardContent
import d42.CoroutineScope
import e42.StateHolder
import f52.ContentState
import f52.ModuleState
import g42.AssistedParams
import g42.DataSourceFactory

internal class BelvaTiaViewModel(
    override val scope: CoroutineScope,
    assistedParams: AssistedParams?,
    dataSourceFactory: DataSourceFactory
) : AncillaryCardContent(dataSourceFactory.create(assistedParams?.let { it.id })) {

    override val assistedParams: AssistedParams? = assistedParams
    override val stateManager: StateHolder<ModuleState<ContentState>> =
        StateHolder(stateHolder)
    override val type: String = "tripsReviewCollectionQuery"

    companion object
}
