/*
 * Returns the AncillaryRequest view model for the current owner; the ActionHandler2 factory, built
 * from the default baggage query and ToolBoxRequestCache.get(), is used only when no instance
 * exists yet.
 */
package affiliate.managecollection.ui

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel

import viewmodel.AncillaryRequest
import viewmodel.ActionHandler2

import shared.defaultBaggageQuery

import affiliate2.ToolBoxRequestCache

@Composable
internal fun getCollectionDetailViewModel(): AncillaryRequest {
    val query = defaultBaggageQuery()
    return viewModel<AncillaryRequest>(
        factory = ActionHandler2(query, ToolBoxRequestCache.get())
    )
}
