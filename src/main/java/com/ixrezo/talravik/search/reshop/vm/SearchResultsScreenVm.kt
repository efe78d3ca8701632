/*
 * Coordinates a reshop flight search screen. makeSearch and retrySearch each turn the search
 * inputs into two requests: a sort-and-filter query, whose responses are published in
 * sortAndFilterState, and a listing query handed to the FlightSearchListingsVm passed in on each
 * call. The criteria of the latest search are kept in sortAndFilterInput, so a retry reuses them
 * unless filters are reset. handleServicingAction builds actions through the factory and reports
 * their analytics. The two track methods each send one performance event at most once per view
 * model, and only when the test variant allows it.
 */
package com.ixrezo.talravik.search.reshop.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import actions.State
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.ixrezo.bookings.data.tnl.TnLMVTValue
import com.ixrezo.bookings.tnl.TnLEvaluator
import com.ixrezo.talravik.common.action.TalraVikAction
import com.ixrezo.talravik.common.action.TalraVikActionFactory
import com.ixrezo.talravik.common.util.toEventType
import com.ixrezo.talravik.common.action.TalraVikSearchInputs
import com.ixrezo.talravik.ntti.TalraVikKeyComponents
import com.ixrezo.talravik.search.reshop.tracking.SearchScreenTracking
import com.ixrezo.talravik.search.reshop.view.toFlightListingsQueryInputs
import com.ixrezo.talravik.search.reshop.view.toFlightSearchAndFilterInput
import com.ixrezo.performance.tracker.model.ScreenId
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.content.CarSearchCriteriaInput
import app.content.ContextInput2
import app.graphql.Response2
import queries.SortAndFilterQuery
import sortandfilter.CardModel
import sortandfilter.FlightSearchAndFilterInput
import performance.PerformanceTrackable
import performance.ScreenStartEvent
import performance.PageUsableEvent

class SearchResultsScreenVm(
    private val actionFactory: TalraVikActionFactory,
    val tracking: SearchScreenTracking,
    private val talraVikFlightSortAndFilterUseCase: CardModel,
    private val tnLEvaluator: TnLEvaluator,
    private val rumTrackerProvider: PerformanceTrackable,
    private val talraVikKeyComponents: TalraVikKeyComponents
): ViewModel(){

    private var hasTrackedViewInit = false
    private var hasTrackedPut = false

    /**
     * Evaluated on first access and then cached for the life of the view model, so a later change
     * to the variant is not seen.
     */
    val allowTelemetry by lazy { tnLEvaluator.isVariant(TnLMVTValue.BOOKING_SERVICING_ALLOW_VOL_CHANGE_TELEMETRY) }

    /**
     * Starts as a loading response with no data, so observers see loading before any query has
     * run.
     */
    private val _sortAndFilterState = MutableStateFlow<Response2<SortAndFilterQuery.Data>>(Response2.LoadingResponse(null))
    val sortAndFilterState = _sortAndFilterState.asStateFlow()

    /**
     * Holds the criteria of the latest search, where null means no filters. retrySearch reads it
     * to rebuild both queries.
     */
    private val _sortAndFilterInput = MutableStateFlow<CarSearchCriteriaInput?>(null)
    val sortAndFilterInput = _sortAndFilterInput.asStateFlow()

    private val allowServicingPerformanceTracking by lazy { tnLEvaluator.isVariant(TnLMVTValue.BOOKING_SERVICING_PERFORMANCE_TRACKING) }


    /**
     * Fire off tracking events and return a [TalraVikAction]
     */
    fun handleServicingAction(action: State): TalraVikAction {
        val servicingAction = actionFactory.createAction(action)

        // When analytics is null, nothing is tracked. Otherwise each entry makes one track call,
        // with its referrer id used as the page name.
        servicingAction.analytics?.forEach { tracking.tracking.track(
            pageName = it.referrerId,
            linkName = it.linkName,
            eventType = it.eventType.toEventType()
        ) }

        return servicingAction
    }

    fun makeSearch(
        input: TalraVikSearchInputs,
        context: ContextInput2,
        searchCriteriaInput: CarSearchCriteriaInput?,
        flightSearchListingsVm: FlightSearchListingsVm,
        skipLoadingCall: Boolean = false,
    ) {
        // Stored before the queries are built, so a later retry without reset rebuilds them from
        // the same criteria.
        _sortAndFilterInput.value = searchCriteriaInput
        val listingQueryInputs = toFlightListingsQueryInputs(input, context, searchCriteriaInput)

        val sortAndFilterElementInputs = toFlightSearchAndFilterInput(input, context, searchCriteriaInput)

        // This launches a coroutine and returns at once, so the listing query is requested without
        // waiting for the sort-and-filter response.
        makeSortAndFilterQuery(sortAndFilterElementInputs)

        flightSearchListingsVm.makeListingQuery(
            inputs = listingQueryInputs,
            skipLoadingQuery = skipLoadingCall
        )

    }

    /**
     * Helper function to make the sort and filter query
     */
    fun makeSortAndFilterQuery(
        inputs: FlightSearchAndFilterInput,
        cacheStrategy: CacheStrategy = CacheStrategy.NONE,
        fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    ) = viewModelScope.launch {
        // Collects the use case flow for as long as it emits, writing each response into the state
        // in the order received.
        talraVikFlightSortAndFilterUseCase
            .execute(inputs, cacheStrategy, fetchStrategy)
            .collect {
                _sortAndFilterState.value = it
            }
    }

    fun retrySearch(
        input: TalraVikSearchInputs,
        context: ContextInput2,
        flightSearchListingsVm: FlightSearchListingsVm,
        resetFilters: Boolean = false,
        onCantRetry: () -> Unit = {},
    ) {
        // if the search should be reset, set the filter list to null
        if (resetFilters) {
            _sortAndFilterInput.value = null
        }

        // When the listing view model reports that this leg can't be retried, no query is made and
        // onCantRetry is called instead.
        if (flightSearchListingsVm.canRetry(input.legNumber)) {
            val queryInputs = toFlightListingsQueryInputs(input, context, _sortAndFilterInput.value)

            // The sort-and-filter query is rerun on every allowed retry, using the stored
            // criteria, or null after a reset.
            makeSortAndFilterQuery(toFlightSearchAndFilterInput(input, context, _sortAndFilterInput.value))

            // With reset, the rebuilt inputs, which now carry no filters, are passed along with
            // the leg. Without reset, only the leg number is passed.
            when (resetFilters) {
                true -> flightSearchListingsVm.retryQueryForLeg(input.legNumber, queryInputs)
                false -> flightSearchListingsVm.retryQueryForLeg(input.legNumber)
            }
        } else {
            onCantRetry()
        }
    }

    fun trackScreenStart() {
        // The flag is set only after sending. If the variant is off, the flag stays false, but the
        // cached check keeps later calls from sending either.
        if (!hasTrackedViewInit && allowServicingPerformanceTracking) {
            rumTrackerProvider.trackEvent(
                ScreenStartEvent(
                    screenName = ScreenId.BOOKING_SERVICING_SEARCH.id,
                    flowId = ScreenId.BOOKING_SERVICING_SEARCH.id,
                    requiredDataParts = talraVikKeyComponents.searchComponentIds
                )
            )
            hasTrackedViewInit = true
        }
    }

    fun trackUsable() {
        // Same once-only guard as trackScreenStart but with its own flag, so this event is sent
        // whether or not the start event was.
        if (!hasTrackedPut && allowServicingPerformanceTracking) {
            rumTrackerProvider.trackEvent(PageUsableEvent(screenName = ScreenId.BOOKING_SERVICING_SEARCH.id))
            hasTrackedPut = true
        }
    }
}
