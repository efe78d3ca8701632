/*
 * Presenter for a hotel search results screen that wires adapter events, favorites and navigation
 * to the view model, and keeps several GraphQL query objects in step with the chosen filters.
 * initViews must run first: it sets the default pagination, toggles the recent-activity flow,
 * subscribes to adapter and cache subjects, keeps those subscriptions in compositeDisposable, and
 * builds the compose views. runFilteredSearch copies one filter input into query, filtersQuery and
 * sometimes resultsCountQuery, then re-executes only the view models whose lateinit references are
 * set. populateRecentActivitiesQuery rebuilds the recent-activity query from the cached search
 * params when needed. Search errors reach the search manager only when isPaginationCall is false.
 */
package com.ixrezo.hotels.searchresults.old

import android.app.Activity
import android.view.View
import androidx.lifecycle.LifecycleOwner
import bd0.ViewModelRef
import ch.ResultsCountQuery
import com.ixrezo.android.maps.api.Bounds
import com.ixrezo.android.maps.api.EGLatLng
import com.ixrezo.bookings.androidcommon.extensions.setOnClickListenerWithDebounce
import com.ixrezo.bookings.androidcommon.navigation.HotelLauncher
import com.ixrezo.bookings.data.hotels.HotelSearchParams
import com.ixrezo.bookings.data.sdui.SDUIAnalytics
import com.ixrezo.bookings.extensions.toCriteria
import com.ixrezo.bookings.extensions.toPrimaryCriteria
import com.ixrezo.bookings.widget.UDSAlertDialogBuilder
import com.ixrezo.hotels.externalModules.recentActivity.RecentlyActivityQuery
import com.ixrezo.hotels.searchresults.BaseHotelResultsPresenter
import com.ixrezo.hotels.utils.HotelAnalyticsEvent
import da.Optional
import fk.ContextInput
import fk.FilterCriteria
import fk.PaginationInput
import fk.SearchHeader
import fk.SearchResultItem
import gf.HotelFiltersQuery
import gf.HotelQuery
import hx.HotelCriteriaResult
import iu.SearchAction
import kotlinx.coroutines.flow.MutableStateFlow
import p20.HotelCriteriaMapper
import vc0.GraphQLError
import wd.HotelCriteriaHolder
import yc0.ActionDispatcher

class HotelResultsPresenter : BaseHotelResultsPresenter() {

    /**
     * Lateinit, so runFilteredSearch checks isInitialized before executing the query on it.
     */
    lateinit var srpViewModel: ViewModelRef<HotelQuery.Result>
    /**
     * Set only by moveMapWithNewParams, from the params' shopWithPoints flag.
     */
    private var swpEnabled: Boolean = false

    private var udsAlertDialogBuilder: UDSAlertDialogBuilder? = null
    /**
     * Starts false, so the first favorites-cache emission after subscribing only flips it to true
     * and does not trigger a search refresh.
     */
    var isCacheChangeExternal = false

    lateinit var hotelLauncher: HotelLauncher

    /**
     * A StateFlow emits only distinct values, so initViews flips this value to give collectors a
     * new value on every call.
     */
    val refreshRecentActivity = MutableStateFlow(false)
    lateinit var queryRecentActivity: RecentlyActivityQuery
    lateinit var filterViewModel: ViewModelRef<HotelFiltersQuery.Item>
    lateinit var resultsCountQuery: ResultsCountQuery
    var needToRefreshCarousel = false

    private var paginationInput: PaginationInput? = null
    /**
     * When true, onSearchExceptionError drops errors instead of passing them to the search
     * response observer.
     */
    private var isPaginationCall = false
    private var defaultPaginationInput: PaginationInput? = null

    private fun initViews() {
        // Default pagination takes the view model's page size with a second value of 0, and the
        // current pagination starts from it.
        defaultPaginationInput = PaginationInput(Optional.present(
                viewModel.searchPaginationPageSize()), Optional.presentIfNotNull(0))
        paginationInput = defaultPaginationInput
        needToRefreshCarousel = false

        refreshRecentActivity.apply {
            value = !value
        }

        setupToolbar()
        com.google.android.material.internal.l_2.a(this, resultsViewListener)

        hotelResultChangeDateView.changeDateCalendarTextView.setOnClickListenerWithDebounce {
            showChangeDatesDialog()
        }

        // Each subscription made here is added to compositeDisposable further down, so all of them
        // are disposed together with it.
        val signInCardObservable = adapter.signInCardClickedSubject.subscribe {
            viewModel.hotelLauncher.showAccountSignIn(context)
            viewModel.searchTrackingHelper.trackSignInSlimCardClick()
        }

        val createAccountCardObservable = adapter.createAccountCardClickedSubject.subscribe {
            viewModel.hotelLauncher.showCreateAccount(context)
            viewModel.searchTrackingHelper.trackJoinNowSlimCardClick()
        }

        if (!isSharedUiSrpPlaybackEnabled) {
            setVisibilityOfChangeSearch(viewModel.resultsBehaviorHelper.shouldShowChangeSearch())
        }

        val favoritesSizeSubscription = adapter.favoriteAddedSubject.subscribe { hotelId ->
            hotelFavoriteAdded(hotelId)
        }

        val unFavoritesSizeSubscription = adapter.favoriteRemovedSubject.subscribe { hotelId ->
            hotelFavoriteDeleted(hotelId)
        }

        val franceBreakfastWifiSubscription = adapter.franceBreakfastWifiLegalClickedSubject.subscribe { message ->
            showCancelableAlertDialog(message)
        }
        // The cast set is cleared and refilled in place on each cache change.
        cachedShortlist = viewModel.getFavoritesCache().favorites as MutableSet<String>
        val cacheChangedSubscription = viewModel.getFavoritesCache().cacheChangedSubject.subscribe { favorites ->
            cachedShortlist.clear()
            cachedShortlist.addAll(favorites)
            // For example, the first emission only sets the flag to true, and a later emission
            // refreshes the search with the new shortlist if a search result already exists.
            if (isCacheChangeExternal && searchResult != null) {
                refreshSearch(cachedShortlist)
            } else if (!isCacheChangeExternal) {
                isCacheChangeExternal = true
            }
        }

        val showLoadSubscription = adapter.showLoaderSubject.subscribe { show ->
            progressView.translationY = -floatingPill.height.toFloat()
            progressView.visibility = if (show) View.VISIBLE else View.GONE
        }

        val showSnackBarSubscription = adapter.showSnackBarSubject.subscribe { tripsViewData ->
            viewModel.tripsViewDataHandler.handle(rootView!!, floatingPill, tripsViewData)
        }

        compositeDisposable.addAll(signInCardObservable, favoritesSizeSubscription, unFavoritesSizeSubscription,
                franceBreakfastWifiSubscription, createAccountCardObservable, cacheChangedSubscription, showLoadSubscription,
                showSnackBarSubscription)

        mapOverlayLoadingTextView.text = viewModel.getMapOverlayLoadingText()

        // Trips navigation is observed only when the context is a LifecycleOwner, and it is
        // launched only when the context is also an Activity.
        val lifecycleOwner = context as? LifecycleOwner
        lifecycleOwner?.apply {
            viewModel.navigateToTrips.observe(this, { event ->
                event.getContentIfNotHandled()?.let { tripsAction ->
                    val activity = context as? Activity
                    activity?.let {
                        viewModel.tripsNavUtils.launchTripsInModalScreen(it, tripsAction)
                    }
                }
            })
        }
        generateSRPComposeView()
        generateMapComposeView()

        if (isSharedUITravelAdvisoryTest) {
            generateTravelComposeView(travelAdvisory)
        }

        if (viewModel.fromPackages) {
            viewModel.logSharedUiPackagesSrpAATest()
        }

        generateSrpToolbar()

        // The playback component is shown only outside the packages flow and only when shared UI
        // playback is enabled.
        if (!baseViewModel.fromPackages && isSharedUiSrpPlaybackEnabled) {
            showSharedUIPlaybackComponent(playbackComponent)
        }
    }

    /**
     * Returns true at the first error whose extensions.event.name is one of the two no-results
     * event names. A null or empty list, or errors without that nesting, give false.
     */
    private fun isSearchResultsEmpty(errors: List<GraphQLError>?): Boolean {
        errors?.forEach { graphQLError ->
            val extensions = graphQLError.payload()["extensions"] as LinkedHashMap<String, Any?>?
            extensions?.containsKey("event")
            val event = extensions?.let {
                it["event"] as LinkedHashMap<String, Any?>?
            }
            if (event != null) {
                if (event["name"] == "PropertySearchOverFilteredForAppsEvent" ||
                    event["name"] == "PropertySearchNoResultsEvent") {
                    return true
                }
            }
        }
        return false
    }

    /**
     * The context pair supplies the first two SDUIAnalytics values, the event type is mapped from
     * analyticsType, and the fourth value is always null.
     */
    private fun logAnalyticsEvent(clickstreamAnalyticsContext: Pair<String, String>, payload: List<Pair<String, String>>, analyticsType: HotelAnalyticsEvent) {
        val analyticsData = SDUIAnalytics(
                clickstreamAnalyticsContext.first,
                clickstreamAnalyticsContext.second,
                getSDUIEventType(analyticsType),
                null,
                payload
        )
        analyticsLogger.logEvent(analyticsData)
    }

    private fun moveMapWithNewParams(params: HotelSearchParams) {
        swpEnabled = params.shopWithPoints
    }

    /**
     * Errors from pagination calls are dropped, so a failed page load does not replace the results
     * shown.
     */
    fun onSearchExceptionError(e1: Throwable) {
        if (!isPaginationCall) {
            viewModel.hotelSearchManager.searchResponseObserver.onError(e1)
        }
    }

    fun populateRecentActivitiesQuery(changeDate: Boolean = false) {
        // The query is rebuilt when it was never built, when it is no longer valid, or when
        // changeDate forces it.
        if (!::queryRecentActivity.isInitialized || !queryRecentActivity.isValidQuery || changeDate) {

            // This is null when there are no cached params or the conversion gives no value, and
            // hasValidSearchCriteria below records that case.
            val origCriteria = viewModel.cachedParams?.toCriteria()?.getOrNull()
            val hotelCriteria: HotelCriteriaResult = HotelCriteriaMapper.map(origCriteria,
                    Optional.presentIfNotNull(viewModel.cachedParams?.mctc))
            val searchFilters = hotelCriteria.criteriaInput.getOrNull()
            // The prefix stays null when the mapped location or its prefix is missing, and is then
            // written as Optional.absent into the criteria copy.
            val propertyPrefix: Optional<String>? = hotelCriteria.location?.propertyPrefix?.let {
                Optional.present(it)
            }
            val criteriaInput = searchFilters?.let {
                it.copy(propertyPrefix = propertyPrefix ?: Optional.absent())
            }
            val input = Optional.present(criteriaInput)

            val hasValidSearchCriteria = origCriteria != null
            val searchContextInput: ContextInput = contextInput
            val searchHeaderInput: SearchHeader = hotelCriteria.searchHeader
            val filterCriteria: Optional<List<FilterCriteria>> = hotelCriteria.filterCriteria
            val searchText: Optional<String> = hotelCriteria.searchText
            queryRecentActivity = RecentlyActivityQuery(hasValidSearchCriteria,
                    HotelCriteriaHolder(hotelCriteria.primary, searchContextInput, input, searchText, filterCriteria, searchHeaderInput))
        }
    }

    private fun resetAlertDialogBuilder() {
        udsAlertDialogBuilder = UDSAlertDialogBuilder(context)
    }

    /**
     * Dispatches a SearchAction for the new filter, writes the filter into each query object, then
     * re-runs the searches.
     */
    private fun runFilteredSearch(newFilterParams: Optional<SearchResultItem>, advancedFilterDispatcher: ActionDispatcher) {
        startSrpPerformanceTracker()
        newFilterParams.getOrNull()?.let { filter ->
            viewModel.cachedParams?.let { params ->
                val propName = params.suggestion.regionNames?.shortName ?: (params.suggestion.regionNames?.fullName
                        ?: (params.suggestion.regionNames?.displayName ?: ""))
                val primaryCriteria = Triple(params.toPrimaryCriteria(), filter, propName)
                val performSearch = SearchAction(params = primaryCriteria)
                advancedFilterDispatcher.dispatch(performSearch)
            }
        }

        // The filter input is copied in only when the query already has search criteria.
        query = query.copy(
                searchCriteria = Optional.presentIfNotNull(
                        query.searchCriteria.getOrNull()?.copy(
                                filterInput = newFilterParams
                        )
                )
        )
        filtersQuery = filtersQuery.copy(
                searchCriteria = Optional.presentIfNotNull(
                        filtersQuery.searchCriteria.getOrNull()?.copy(
                                filterInput = newFilterParams
                        )
                )
        )
        viewModel.runFilteredSearch(newFilterParams)
        // View models not yet assigned are skipped, and their query objects still hold the new
        // filter for later use.
        if (::srpViewModel.isInitialized) {
            srpViewModel.execute(query)
        }

        if (::filterViewModel.isInitialized) {
            filterViewModel.execute(filtersQuery)
        }

        // The results-count query is updated only while the dynamic sort and filter footer is
        // shown, and it is not executed here.
        if (viewModel.shouldShowDynamicSortAndFilterFooter()) {
            resultsCountQuery = resultsCountQuery.copy(
                    searchCriteria = Optional.presentIfNotNull(
                            resultsCountQuery.searchCriteria.getOrNull()?.copy(
                                    filterInput = newFilterParams
                            )
                    )
            )
        }
        // Emitted after all searches are started, telling subscribers a search is in progress.
        viewModel.searchInProgressSubject.onNext(Unit)
    }

    /**
     * Passes the map point's latitude and longitude, plus the visible bounds, to the view model's
     * location lookup.
     */
    fun searchThisArea(loc: EGLatLng, bounds: Bounds) {
        viewModel.locationDetail(loc.latitude, loc.longitude, bounds)
    }
}
