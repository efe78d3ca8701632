/*
 * Builds a SelectedFilterResult from the first non-null filter item value in a remote response,
 * with a new CarSearchCriteriaInput; a null anywhere along the path gives null.
 */
package app.shopping.mapping

import app.content.CarSearchCriteriaInput
import app.viewmodel.ResultMapper
import remote.RemoteModels
import results.SelectedFilterResult

class SelectedFilterMapper : ResultMapper<RemoteModels.RemoteResponse?, SelectedFilterResult?> {
    override fun mapResponse(remote: RemoteModels.RemoteResponse?): SelectedFilterResult? =
        remote?.result?.filters?.items?.let { items ->
            SelectedFilterResult(items.firstOrNull { it.value != null }?.value, CarSearchCriteriaInput())
        }
}
