/*
 * Supplies the cruise behaviour behind ShoppingLobHelper: it renders the cruise search form,
 * exposes the current search parameters and filter criteria, and sends URL actions to global
 * navigation tagged as cruise. State lives in a CruiseSearchParamsStore fetched from
 * ShoppingStoreFactory. The getters read that store on every access, and updateFilter writes
 * criteria into it. getCruiseInputState turns parameters plus criteria into the
 * PropertiesInputState given to results. Changes made elsewhere reach callers through
 * subscribeParamsChangeSignal, which rebuilds the title and input state from each signal payload
 * rather than from the store.
 */
package com.ixrezo.shopping.lob

import android.app.Application
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import aq0.CruiseSearchFormPanel
import aq0.SearchFormEvent
import bq.AnalyticsAction
import bq.DestinationInput
import bq.ProductShoppingCriteriaInput
import bq.ShoppingSearchCriteriaInput
import com.ixrezo.bookings.androidcommon.action.NavigateToURLAction
import com.ixrezo.bookings.androidcommon.globalnav.GlobalNavActionHandler
import com.ixrezo.bookings.data.tnl.TnLMVTValue
import com.ixrezo.bookings.platformfeatures.LineOfBusiness
import com.ixrezo.bookings.tnl.TnLEvaluator
import com.ixrezo.performance.tracker.PerformanceTracker
import com.ixrezo.shopping.factory.ShoppingStoreFactory
import com.ixrezo.shopping.factory.ShoppingViewModelFactory
import com.ixrezo.shopping.params.CruiseSearchParamsSignal
import com.ixrezo.shopping.params.CruiseSearchParamsStore
import com.ixrezo.shopping.params.toDestinationInput
import com.ixrezo.shopping.search.CruiseSearchFormScreen
import com.ixrezo.shopping.search.CruiseSearchFormViewModel
import ic.AnalyticEvent
import ic.AnalyticEventData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import si0.PropertiesInputState
import vq0.toAnalyticEvent

/**
 * Beyond the store reference and the page size fixed at construction, it keeps no state of its
 * own; tnlEvaluator is consulted only while computing paginationSize.
 */
class ShoppingCruiseHelper(
    override val application: Application,
    override val navActionHandler: GlobalNavActionHandler,
    override val performanceTracker: PerformanceTracker,
    override val searchFormTitle: String,
    val tnlEvaluator: TnLEvaluator,
) : ShoppingLobHelper {
    /**
     * Fetched once per helper instance; the same store object backs every getter and updateFilter
     * below.
     */
    private val store = ShoppingStoreFactory.getStore(CruiseSearchParamsStore::class.java)
    /**
     * Fixed at construction: a passing variant-one check gives 100, otherwise a passing control
     * check gives 200, and any other outcome falls back to 100. For example, isVariantOne false
     * and isControl true yields 200.
     */
    override val paginationSize: Int = if (tnlEvaluator.isVariantOne(TnLMVTValue.SRP_PERFORMANCE_PAGE_SIZE, false)) {
        100
    } else if (tnlEvaluator.isControl(TnLMVTValue.SRP_PERFORMANCE_PAGE_SIZE, true)) {
        200
    } else {
        100
    }

    @Composable
    override fun SearchFormPlayback(
        searchFormViewModel: CruiseSearchFormViewModel,
        onErrorState: (Throwable) -> Unit,
        onSearchButtonClicked: () -> Unit
    ) {
        // Collected with lifecycle awareness, so the panel is redrawn with the latest input state
        // only while the owner is at least started.
        val inputState = searchFormViewModel.getInputState(true).collectAsStateWithLifecycle().value

        CruiseSearchFormPanel(
            inputState = inputState,
            showSearchButton = true,
            onEvent = { searchFormEvent ->
                when (searchFormEvent) {
                    is SearchFormEvent.Success -> {
                        // Params are written to the view model before the callback runs, so
                        // whatever the callback triggers sees the submitted search.
                        searchFormViewModel.updateCruiseInputParams(searchFormEvent.inputParams, true)
                        onSearchButtonClicked()
                    }

                    is SearchFormEvent.Idle -> {
                        // NO OP
                    }

                    is SearchFormEvent.Error -> {
                        // Errors are passed to the caller unchanged, while Idle events above are
                        // ignored.
                        onErrorState(searchFormEvent.error)
                    }
                }
            },
        )
    }

    @Composable
    override fun SearchFormScreen(
        searchFormViewModel: CruiseSearchFormViewModel,
        isWhiteBackground: Boolean,
        onSearchButtonClicked: () -> Unit,
        onCloseButtonClicked: () -> Unit
    ) {
        // Runs as part of composition, so it is called again on each recomposition of this
        // function, before the screen is emitted.
        searchFormViewModel.startPerformanceTracker()
        CruiseSearchFormScreen(
            searchFormViewModel = searchFormViewModel,
            onSearchButtonClick = onSearchButtonClicked,
            onCloseButtonClick = onCloseButtonClicked,
            isWhiteBackground = isWhiteBackground
        )
    }

    /**
     * Each read builds a new factory bound to this helper and its tracker.
     */
    override val shoppingAndroidViewModelFactory: ShoppingViewModelFactory
        get() = ShoppingViewModelFactory(this, performanceTracker)
    /**
     * Recomputed on each read from whatever the store holds at that moment, including criteria
     * stored through updateFilter.
     */
    override val propertiesInputState: PropertiesInputState
        get() = getCruiseInputState(store.searchParams, store.shoppingSearchCriteriaInput)
    /**
     * Joins destination names with the default ", " separator; for example, Miami and Nassau
     * become "Miami, Nassau".
     */
    override val resultTitle: String
        get() = store.searchParams.destinationDisplayNames.joinToString()
    override val shoppingSearchCriteriaInput: ShoppingSearchCriteriaInput
        get() = store.shoppingSearchCriteriaInput

    /**
     * Walks the nullable chain down to the primary criteria; if the input or any step is null, a
     * default DestinationInput() is returned instead of null.
     */
    override fun getDestinationInput(productShoppingCriteriaInput: ProductShoppingCriteriaInput?): DestinationInput =
        productShoppingCriteriaInput?.productCriteria?.primaryCriteria?.value
            ?.toDestinationInput() ?: DestinationInput()

    override fun onAction(context: Context, url: String) {
        // Wraps the URL in a NavigateToURLAction tagged CRUISE, so the global handler performs the
        // navigation with the caller's context.
        navActionHandler.handleGlobalNavAction(
            action = NavigateToURLAction(
                lineOfBusiness = LineOfBusiness.CRUISE,
                url = url
            ),
            context = context
        )
    }

    override fun subscribeParamsChangeSignal(
        scope: CoroutineScope,
        updatedParams: (resultsTitle: String, propertiesInputState: PropertiesInputState) -> Unit
    ): Job {
        // Listens on the "Search Params Signal" topic under the CRUISE label, and the Job returned
        // by the signal provider is handed back to the caller.
        return ShoppingStoreFactory.getSignalProvider().subscribe(
            topics = listOf("Search Params Signal"),
            clientLabel = "CRUISE",
            scope = scope,
            collector = { signal: CruiseSearchParamsSignal ->
                val cruiseInputState = getCruiseInputState(
                    signal.payload.first,
                    signal.payload.second
                )
                val destination = signal.payload.first.destinationDisplayNames.joinToString()
                updatedParams(destination, cruiseInputState)
            }
        )
    }

    override fun updateFilter(searchCriteriaInput: ShoppingSearchCriteriaInput) {
        // Writes to the shared store that shoppingSearchCriteriaInput and propertiesInputState
        // read from.
        store.updateShoppingSearchCriteria(searchCriteriaInput)
    }

    companion object {
        /**
         * Built once with the companion and shared by all instances: the page view event for
         * landing on cruise results.
         */
        val SearchResultsLandingAnalyticEvent =
            AnalyticEventData(
                analyticName = "Page View",
                zuid = "App.Cruises.Search.Results.Viewed",
                legacyAnalyticsId = "search_results.viewed",
            ).toAnalyticEvent()

        /**
         * Click event for the show-more action on the results list.
         */
        val PaginationAnalyticEvent = AnalyticEvent(
            name = "Show more results",
            tnl = "App.Cruises.Search.LoadMore",
            analyticsAction = AnalyticsAction.CLICK
        )
    }
}
