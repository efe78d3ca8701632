/*
 * Hosts the shared ProductSearchForm for cruises. It converts CruiseSearchParams into the form's
 * criteria input and translates form events into ProductSearchFormAction callbacks for the caller.
 * Back navigation and both acted-on events leave through the single onAction lambda.
 */
package com.ixrezo.productsearchforms.presentation.cruise

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.ixrezo.data.cruise.CruiseSearchParams
import com.ixrezo.data.mappers.productsearch.toCruiseSearchCriteriaInput
import com.ixrezo.data.mappers.productsearch.toUniversalSearchParams
import com.ixrezo.productsearchforms.R
import com.ixrezo.productsearchforms.presentation.ProductSearchFormAction
import searchform.ProductSearchEvent
import searchform.ProductSearchForm

const val TEST_TAG_CRUISE_SEARCH_FORM_LOADING = "SearchFormLoading"

@Composable
fun CruiseSearchFormScreen(
    searchCriteria: CruiseSearchParams,
    modifier: Modifier = Modifier,
    onAction: (ProductSearchFormAction) -> Unit
) {
    val pageTitle = LocalContext.current.getString(R.string.nav_cruise)
    val flightSearchCriteriaInput = searchCriteria.toCruiseSearchCriteriaInput()
    val onNavigateBack: () -> Unit = { onAction(ProductSearchFormAction.NavigateBack) }
    // Ignored events send nothing and ScreenStarted becomes TrackScreenStart. SearchSubmitted
    // converts the submitted params to universal search params before requesting navigation to
    // product search.
    val onProductSearchEvent: (ProductSearchEvent) -> Unit = { event ->
        when (event) {
            is ProductSearchEvent.Ignored -> Unit
            is ProductSearchEvent.ScreenStarted -> onAction(ProductSearchFormAction.TrackScreenStart)
            is ProductSearchEvent.SearchSubmitted -> onAction(ProductSearchFormAction.NavigateToProductSearch(event.searchParams.toUniversalSearchParams()))
        }
    }
    // Debug mode is always off for this screen.
    ProductSearchForm(modifier, flightSearchCriteriaInput, pageTitle, enableDebugMode = false, onNavigateBack = onNavigateBack, onProductSearchEvent = onProductSearchEvent)
}
