/*
 * Drives a hotel search results screen by holding a MutableStateFlow of PropertyListingData and
 * re-emitting a full snapshot whenever search results, pagination, recent activity or a saved trip
 * change. fetchNextPage records a PaginationInput, rebuilds the query with it, asks the view
 * models for the next page and reports a travel-ad tracking action. The map, toolbar and loading
 * overlay Compose views are filled in here, mostly once their views attach. Favourite changes,
 * save-to-trip responses and the narrow-results prompt are routed through the view model and Rx
 * subscriptions held in compositeDisposable.
 */
package com.ixrezo.hotels.searchresults.old

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.doOnAttach
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import batching.SearchBatching
import com.eg.android.ui.components.TextView
import com.ixrezo.android.design.component.UDSFloatingLoader
import com.ixrezo.bookings.data.tnl.TnLMVTValue
import com.ixrezo.bookings.extensions.addTo
import com.ixrezo.bookings.extensions.bindView
import com.ixrezo.bookings.extensions.toCriteria
import com.ixrezo.bookings.extensions.toPrimaryCriteria
import com.ixrezo.bookings.extensions.toSecondaryCriteria
import com.ixrezo.bookings.utils.theme.setAppContent
import com.ixrezo.hotels.R
import com.ixrezo.hotels.searchresults.BaseHotelResultsPresenter
import com.ixrezo.hotels.searchresults.HotelResultsChangeDateView
import com.ixrezo.hotels.searchresults.favourites.widget.HotelFavoritesToast
import graphql.ContextInput
import graphql.ExperimentInput
import graphql.PaginationInput
import graphql.ResponseStatus
import graphqlapi.Optional
import interaction.ActionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import listing.PropertyListingData
import listingaction.ListingAction
import loading.PropertyListingLoadingOverlay
import recentactivity.RecentActivityQuery
import result.ResultState
import search.PropertySearchQuery
import sharedui.SrpViewModel
import travelad.TravelAdAction
import trips.TripsViewData
import tripsgraphql.Trip

class HotelResultsPresenter(context: Context, attrs: AttributeSet?) : BaseHotelResultsPresenter(context, attrs) {

    /**
     * Set to true by fetchNextPage and copied into every snapshot built by
     * emitPropertyListingData.
     */
    private var isPaginationCall: Boolean = false
    /**
     * Assigned in fetchNextPage; emitPropertyListingData reads it whenever cachedParams is
     * non-null, so it must be set before such an emit.
     */
    private lateinit var paginationInput: PaginationInput
    lateinit var query: PropertySearchQuery
    private var recentActivityResult: ResultState<RecentActivityQuery.Data>? = null
    private var refreshRecentActivityKey: Boolean = false
    private var searchResult: ResultState<PropertySearchQuery.Data>? = null
    lateinit var srpViewModel: SrpViewModel<PropertySearchQuery.Data>
    lateinit var viewModel: HotelResultsViewModel

    private val hotelResultChangeDateView: HotelResultsChangeDateView by bindView(R.id.hotel_result_change_date_view)
    private val narrowResultsPromptView: TextView by bindView(R.id.narrow_results_prompt)
    private val mapOverlayLoadingTextView: TextView by bindView(R.id.map_overlay_loading_text)
    private val progressView: UDSFloatingLoader by bindView(R.id.progress_view)
    private val playbackComponent: ComposeView by bindView(R.id.playback_component)
    private val travelAdvisory: ComposeView by bindView(R.id.travel_advisory)

    /**
     * Starting snapshot: search still loading with no data, not a pagination call and no progress
     * indicator.
     */
    private val state = MutableStateFlow(
        PropertyListingData(
            searchResult = ResultState.Loading(null),
            isPaginationCall = false,
            showProgress = false
        )
    )

    /**
     * Builds a snapshot from the current fields, so searchResult must be non-null before calling,
     * or the `!!` throws.
     */
    private suspend fun emitPropertyListingData(
        shortlist: Set<String>,
        loadingScreenContentDescription: String = resources.getString(R.string.searching_stays),
        refreshNeeded: Boolean = false,
        recentActivityLoading: Boolean = false
    ) {
        state.emit(
            PropertyListingData(
                searchResult = searchResult!!,
                isPaginationCall = isPaginationCall,
                savedListings = shortlist,
                loadingScreenContentDescription = loadingScreenContentDescription,
                searchCriteria = viewModel.cachedParams?.toCriteria(paginationInput.startingIndex.getOrNull())?.getOrNull(),
                multiItemSessionId = viewModel.session?.sessionId,
                showProgress = refreshNeeded,
                refreshRecentActivityKey = refreshRecentActivityKey,
                // A refresh drops the previous recent-activity result
                recentActivity = when {
                    // The branch order matters: with refreshNeeded and recentActivityLoading both
                    // true, recentActivity is null, not Loading.
                    refreshNeeded -> null
                    recentActivityLoading -> ResultState.Loading(null)
                    else -> recentActivityResult
                }
            )
        )
    }

    /**
     * Sends a placeholder loading search state whose only payload is the updated trip, leaving
     * search fields at their defaults.
     */
    private suspend fun emitTripsChangeData(updatedTrip: Trip?) {
        state.emit(
            PropertyListingData(
                searchResult = ResultState.Loading(null),
                isPaginationCall = false,
                showProgress = false,
                updatedTrip = updatedTrip
            )
        )
    }

    /**
     * Does nothing when there are no cached search params or when toSecondaryCriteria yields no
     * value for the requested starting index.
     */
    private fun fetchNextPage(action: ListingAction.FetchNextPage, scrollListener: ActionHandler) {
        val baseSearchParams = viewModel.cachedParams
        baseSearchParams?.let { complexBaseSearchParameters ->
            val offset = complexBaseSearchParameters.toSecondaryCriteria(action.startingIndex).getOrNull()
            offset?.let {
                isPaginationCall = true
                // Stored so the next emitPropertyListingData call builds its search criteria from
                // this page's starting index.
                paginationInput =
                    PaginationInput(
                        Optional.present(action.size),
                        Optional.present(action.startingIndex)
                    )
                // Rebuilds from the current query, so query must already be initialized or this
                // access throws.
                query = viewModel.getQuery(
                    query,
                    getContextInput(),
                    complexBaseSearchParameters,
                    viewModel.propertyShopOptions,
                    paginationInput
                )

                viewModel.fetchNextPage(action.startingIndex)
                // srpViewModel is optional here; without the isInitialized check an unset lateinit
                // would throw.
                if (this::srpViewModel.isInitialized) {
                    srpViewModel.fetchNext(query)
                }
                // The tracking triple carries the primary criteria, the page offset criteria and
                // an empty third slot.
                scrollListener.handle(
                    TravelAdAction(
                        travelAdTrackingInput = Triple(
                            complexBaseSearchParameters.toPrimaryCriteria(),
                            offset,
                            null
                        )
                    )
                )
            }
        }
    }

    private fun generateMapComposeView() {
        loadingOverlay.setContent {
            PropertyListingLoadingOverlay(
                title = context.getString(R.string.searching_hotels),
                isLoading = viewModel.mapOverlayVisibility.value,
                showLoadingState = false
            )
        }
        // Only exceptions raised while setting up the attach hook, or during an immediate run when
        // the view is already attached, reach this catch and are logged.
        try {
            srpMapComposeView.doOnAttach {
                srpMapComposeView.setContent {
                    MapComposeContent(presenter = this@HotelResultsPresenter)
                }
            }
        } catch (e: Exception) {
            logger.logMessage("Exception At Hotel Map Compose View${e.message}")
        }
    }

    private fun generateSrpToolbar() {
        // Content is set once the toolbar view is attached, or right away if it already is.
        srpToolbarComposeView.doOnAttach {
            srpToolbarComposeView.setAppContent { SrpToolbarContent(this@HotelResultsPresenter) }
        }
    }

    private fun getContextInput(): ContextInput {
        // Each exposure input becomes an ExperimentInput carrying its bucket and id, in the same
        // order.
        val contextInputs = hotelExposureInputs.exposureInputs.toMutableList().map {
            ExperimentInput(it.bucket, it.id)
        }

        return contextInputProvider.createContextInput(contextInputs)
    }

    /**
     * A getter, so the TnL variant is checked again on every access, not cached.
     */
    private val searchBatching: SearchBatching
        get() = if (tnlEvaluator.isVariant(TnLMVTValue.SHARED_UI_BATCHING_SRP)) {
            SearchBatching.Enabled("lodgingSearch")
        } else {
            SearchBatching.Disabled
        }

    /**
     * Only a successful response whose first item has a trip emits; the emit is dropped when the
     * context is not a LifecycleOwner.
     */
    private fun handleSaveItemDataChange(tripsViewData: TripsViewData) {
        if (tripsViewData.status == ResponseStatus.SUCCESS) {
            val updatedTrip = tripsViewData.items?.firstOrNull()?.fragments?.trip
            if (updatedTrip != null) {
                (context as? LifecycleOwner)?.lifecycleScope?.launch {
                    emitTripsChangeData(updatedTrip)
                }
            }
        }
    }

    /**
     * previousWasList picks the list loader; otherwise the map's loading overlay is shown.
     */
    private fun handleSearchInProgress() {
        if (previousWasList) {
            showLoading()
        } else {
            viewModel.showMapLoadingOverlay()
        }
    }

    private fun hotelFavoriteAdded(id: String) {
        // Without cached search params the favourite is neither added nor the toast shown;
        // deletion below has no such check.
        viewModel.cachedParams ?: return
        viewModel.addToFavorites.invoke(id)
        HotelFavoritesToast(context).show()
    }

    private fun hotelFavoriteDeleted(id: String) {
        viewModel.removeFromFavorites.invoke(id)
    }

    private fun initSortFilterCallToAction() {
        narrowResultsPromptView.setText(R.string.narrow_your_results)
        // Each results emission hides the prompt and adds another filterPromptSubject subscription
        // to compositeDisposable, and any of them shows it again when that subject emits.
        viewModel.hotelResultsObservable.subscribe {
            narrowResultsPromptView.visibility = View.GONE
            adapter.filterPromptSubject.subscribe {
                narrowResultsPromptView.visibility = View.VISIBLE
            }.addTo(compositeDisposable)
        }.addTo(compositeDisposable)
    }
}
