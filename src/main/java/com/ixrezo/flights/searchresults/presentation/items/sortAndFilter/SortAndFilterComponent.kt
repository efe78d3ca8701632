/*
 * Shows a sort-and-filter trigger on flight search results and opens a modal bottom sheet for
 * editing the search criteria, with the sheet's content fetched through a query controller.
 * SortAndFilterComponent maps the screen's input state to criteria and passes them to
 * rememberSNFViewModel, then reads the response it returns. A successful response supplies the
 * trigger and sheet content, and an error response logs an impression event. rememberSNFViewModel
 * refreshes only when the query's hash differs from the one cached in
 * SortAndFilterComponentViewModel.
 */
package com.ixrezo.flights.searchresults.presentation.items.sortAndFilter

import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

import com.ixrezo.flights.searchresults.domain.FlightSearchResultState
import com.ixrezo.flights.searchresults.domain.FlightSearchResultsScreenStates
import com.ixrezo.flights.searchresults.domain.action.FlightSearchResultsAction
import com.ixrezo.flights.searchresults.domain.mapper.InputMappers
import com.ixrezo.flights.sortAndFilter.presentation.FlightsUniversalSortAndFilterViewModel

import app.content.CarSearchCriteriaInput
import app.content.EventType2
import app.graphql.Response2
import providers.LocalTrackingProvider
import providers.rememberContextInput
import providers.sharedUIBatchingStateViewModel

import fragments.SortAndFilterData

import search.PageNavigator

import kotlinx.coroutines.launch

import tracking.createTracker
import tracking.track

import bottomsheet.showSheet

import mappers.AttachRecInputMapper

import calnovan.viewmodel.QueryController

import queries.SortAndFilterQuery

import metadata.navigator

/**
 * Used as the default queryKey of rememberSNFViewModel and also passed explicitly below, so both
 * paths use the same key.
 */
const val SORT_AND_FILTER_VIEWMODEL_KEY = "FlightSortAndFilterViewModel"

@Composable
fun SortAndFilterComponent(
    states: FlightSearchResultsScreenStates,
    onAction: (FlightSearchResultsAction) -> Unit,
    triggerContent: @Composable (SortAndFilterData, openSnF: () -> Unit) -> Unit
) {
    val contextInput = rememberContextInput()
    val trackingProvider = LocalTrackingProvider.current
    val inputState = states.inputState.collectAsStateWithLifecycle()
    // Recomputed only when the collected input state changes; contextInput is captured at first
    // composition because remember has no keys.
    val criteria by remember {
        derivedStateOf {
            InputMappers.toSearchCriteriaInput(inputState.value, contextInput)
        }
    }
    val response =
        rememberSNFViewModel(criteria, SORT_AND_FILTER_VIEWMODEL_KEY).state.collectAsStateWithLifecycle()
    val uiState = states.uiState.collectAsStateWithLifecycle()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Saveable, so an open sheet is restored after a configuration change.
    var isSheetVisible by rememberSaveable { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // The flag is set before show() so the sheet is composed before it animates; the guard ignores
    // taps while the sheet is already open or expanded.
    val openSheet: () -> Unit = remember {
        {
            if (!isSheetVisible && sheetState.currentValue != SheetValue.Expanded) {
                isSheetVisible = true
                scope.launch {
                    sheetState.show()
                }
            }
        }
    }

    // The flag is cleared only after hide() finishes, which keeps the sheet composed through its
    // exit animation.
    val closeSheet: () -> Unit = remember {
        {
            if (isSheetVisible) {
                scope.launch {
                    sheetState.hide()
                    isSheetVisible = false
                }
            }
        }
    }

    // Null for loading or error responses, or when any link in the success chain is null, in which
    // case neither trigger nor sheet is shown.
    val sortAndFilterData: SortAndFilterData? by remember(response.value) {
        derivedStateOf {
            ((response.value) as? Response2.SuccessResponse)?.data?.content?.section?.sortAndFilter
        }
    }

    // A tracker is created on every recomposition during an error, but the effect is keyed on
    // response.value, so the impression is sent once per distinct error response.
    if (response.value is Response2.ErrorResponse) {
        val analytics = FlightsUniversalSortAndFilterViewModel.displayErrorAnalytics
        val tracker = createTracker(trackingProvider)
        LaunchedEffect(response.value) {
            track(
                tracker,
                analytics.pageName,
                analytics.eventName,
                EventType2.IMPRESSION.stringValue(),
            )
        }
    }

    sortAndFilterData?.let {
        if (uiState.value is FlightSearchResultState.Loaded) {
            triggerContent(it, openSheet)
        }
    }

    // If the data becomes null while the sheet is open, the sheet leaves composition but
    // isSheetVisible stays true.
    if (isSheetVisible) {
        sortAndFilterData?.let {
            // The sheet starts from the current mapped car criteria; apply dispatches the edited
            // criteria as an action first and then closes the sheet.
            showSheet(
                modalBottomSheetState = sheetState,
                initialSearchCriteria = criteria.carSearchCriteria,
                sortAndFilterContent = it,
                onApply = { searchCriteria: CarSearchCriteriaInput ->
                    onAction(
                        FlightSearchResultsAction.UpdateShoppingSearchCriteria(
                            searchCriteria
                        )
                    )
                    closeSheet()
                },
                onClose = closeSheet
            )
        }
    }
}

/**
 * viewModel() scopes SortAndFilterComponentViewModel to the current ViewModelStoreOwner, and
 * checkNotNull throws IllegalStateException when there is none.
 */
@Composable
fun rememberSNFViewModel(
    inputCriteria: PageNavigator,
    queryKey: String = SORT_AND_FILTER_VIEWMODEL_KEY,
    componentViewModel: SortAndFilterComponentViewModel =
        viewModel(
            viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            },
        )
): QueryController<SortAndFilterQuery.Data> {
    val contextInput = rememberContextInput()
    val viewMetadata = navigator()
    val queryHash = componentViewModel.cachedInputHashCode.collectAsStateWithLifecycle().value
    // Rebuilt only when inputCriteria changes.
    val query = remember(inputCriteria) {
        SortAndFilterQuery(
            contextInput = contextInput,
            inputCriteria = inputCriteria.primaryCriteria,
            inventoryCriteria = AttachRecInputMapper.map(inputCriteria.inventoryCriteria),
            itineraryCarrierCriteria = AttachRecInputMapper.map(inputCriteria.carSearchCriteria),
            matchAttributes = AttachRecInputMapper.map(inputCriteria.matchAttributes),
            pageContext = AttachRecInputMapper.map(inputCriteria.pageContext)
        )
    }
    val viewModel = sharedUIBatchingStateViewModel(queryKey = queryKey)

    // For example, after a rotation the same criteria rebuild a query with a matching hashCode, so
    // no refresh is sent; new criteria give a new hash, which triggers a refresh and is then
    // cached.
    LaunchedEffect(query) {
        // Only refetch when the query differs from the one last sent
        if (queryHash != query.hashCode()) {
            viewModel.refresh(query = query, viewMetadata = viewMetadata)
            componentViewModel.updateCachedInputHashCode(query.hashCode())
        }
    }
    return viewModel
}
