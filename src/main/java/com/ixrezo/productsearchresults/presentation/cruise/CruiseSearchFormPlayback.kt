/*
 * Shows the cruise search form on the results screen with its search button hidden, starting from
 * the current CruiseSearchParams converted to criteria input. Form events are turned into
 * ProductSearchResultsAction values for the caller's onAction.
 */
package com.ixrezo.productsearchresults.presentation.cruise

import androidx.compose.runtime.Composable

import com.ixrezo.data.cruise.CruiseSearchParams
import com.ixrezo.data.mappers.productsearch.toCruiseSearchCriteriaInput
import com.ixrezo.data.mappers.productsearch.toUniversalSearchParams
import com.ixrezo.productsearchresults.presentation.ProductSearchResultsAction

import vk1.CruiseSearchFormAction
import vk1.CruiseSearchForm

@Composable
fun CruiseSearchFormPlayback(searchCriteria: CruiseSearchParams, onAction: (ProductSearchResultsAction) -> Unit) {
    CruiseSearchForm(
        cruiseSearchCriteriaInput = searchCriteria.toCruiseSearchCriteriaInput(),
        hideSearchButton = true,
        onSearchFormEvent = { action ->
            when (action) {
                is CruiseSearchFormAction.Search -> {
                    // The form's own params are converted to universal search params before they
                    // are sent back as an update.
                    onAction(ProductSearchResultsAction.UpdateSearchParameters(action.searchParams.toUniversalSearchParams()))
                }
                is CruiseSearchFormAction.Error -> {
                    // Errors pass through unchanged, and Dismiss sends nothing.
                    onAction(ProductSearchResultsAction.ErrorEvent(action.error))
                }
                is CruiseSearchFormAction.Dismiss -> {
                    //no-op
                }
            }
        },
    )
}
