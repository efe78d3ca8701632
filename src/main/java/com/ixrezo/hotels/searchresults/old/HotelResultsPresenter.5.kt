/*
 * Subscribes the presenter to its view model's streams and to two adapter-side or inherited
 * streams, turning each emission into a view update, a tracking call or a new query. Every
 * subscription's disposable goes into compositeDisposable, so disposing that container stops them
 * all together. Step indicator, filter pill and results emissions redraw the list or the map, with
 * previousWasList choosing which one. The view model must be assigned before initSubscriptions
 * runs.
 */
package com.ixrezo.hotels.searchresults.old

import android.view.View
import com.ixrezo.bookings.androidcommon.extensions.setOnClickListenerWithDebounce
import com.ixrezo.bookings.extensions.addTo
import com.ixrezo.hotels.searchresults.BaseHotelResultsPresenter

// This file shows part of the class HotelResultsPresenter: the code that wires the presenter's
// view model streams to the step indicator, the filter pill, the search results and the trips data.
// The members it uses that other parts declare:
//   private fun initSortFilterCallToAction()
//   private fun handleSaveItemDataChange(tripsViewData: TripsViewData)
//   private fun handleSearchInProgress()
//   private fun moveMapWithNewParams(params: HotelSearchParams)
//   private fun setupMultiRoom()
//   private fun showNoInternetDialog()
//   private val hotelResultChangeDateView: HotelResultsChangeDateView
//   fun batchingQueries(params: HotelSearchParams)
//   internal fun doAreaSearch(locationDetail: LocationDetail, mapCenter: EGLatLng, bounds: Bounds)
//   val nonFatalLogger: NonFatalLogger
//   fun startHotelFilterActivity()
class HotelResultsPresenter : BaseHotelResultsPresenter() {
    /**
     * Left uninitialized until assigned; reading it first, as initSubscriptions does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: HotelResultsViewModel

    @Suppress("LongMethod")
    private fun initSubscriptions() {
        initSortFilterCallToAction()
        // When fromAlroTiaPackages is true the emission is ignored entirely, so the indicator
        // keeps whatever visibility it already had.
        val stepIndicatorDisposable = viewModel.stepIndicatorDataObservable.subscribe { stepIndicatorData ->
            if (!baseViewModel.fromAlroTiaPackages) {
                stepIndicator.setStepIndicatorWidgetVM(viewModel.stepIndicatorViewModel(stepIndicatorData, context))
                stepIndicator.visibility = View.VISIBLE
                // A null flag counts as false here, so only an explicit true bypasses the
                // adapter's subject.
                if (stepIndicatorData.updateAdapterDirectly == true) {
                    adapter.setStepIndicatorData(stepIndicatorData)
                } else {
                    adapter.stepIndicatorDataSubject.onNext(stepIndicatorData)
                }
            }
        }
        stepIndicatorDisposable.addTo(compositeDisposable)

        val paramsDisposable = viewModel.paramsSubject.subscribe { params ->
            moveMapWithNewParams(params)
        }
        paramsDisposable.addTo(compositeDisposable)

        // Each emission is destructured into a count and a text. The second lambda handles errors.
        // By RxJava rules an error ends this subscription, so after logging, the pill's filter
        // section stays hidden with no later updates.
        val filterPillDisposable = viewModel.filterPillDisplaySubject.subscribe({ (count, text) ->
            floatingPill.setFilterContent(count, text)
            floatingPill.setFiltersSectionVisibility()
            // Re-showing the current mode refreshes it with the new pill content rather than
            // switching modes.
            if (previousWasList) {
                show(ResultsList())
            } else {
                show(ResultsMap())
            }
        }, { t ->
            nonFatalLogger.logException(t)
            floatingPill.setShowFiltersOnMapMode(true)
            floatingPill.setShowFiltersOnListMode(true)
            floatingPill.setFiltersSectionVisibility(false)
        })
        filterPillDisposable.addTo(compositeDisposable)

        val searchInProgressDisposable = viewModel.searchInProgressSubject.subscribe {
            handleSearchInProgress()
        }
        searchInProgressDisposable.addTo(compositeDisposable)

        // The tracking flag is false for the list and true for the map. When viewedSearchResultId
        // is null, the results are still shown but nothing is tracked.
        val hotelResultsDisposable = viewModel.hotelResultsObservable.subscribe { results ->
            onHotelResults()
            if (previousWasList) {
                results.viewedSearchResultId?.let { viewModel.trackClickstreamSearchResultsViewed(it, false) }
                show(ResultsList())
            } else {
                results.viewedSearchResultId?.let { viewModel.trackClickstreamSearchResultsViewed(it, true) }
                show(ResultsMap())
            }
        }
        hotelResultsDisposable.addTo(compositeDisposable)

        // The emitted value is unused; any location change just drops cached filter options.
        val locationParamsDisposable = viewModel.locationParamsSubject.subscribe {
            viewModel.clearCachedParamsFilterOptions()
        }
        locationParamsDisposable.addTo(compositeDisposable)

        val changeDateDisposable = viewModel.changeDateStringSubject.subscribe {
            hotelResultChangeDateView.changeDateStringSubject.onNext(it)
        }
        changeDateDisposable.addTo(compositeDisposable)

        val roomAndGuestDisposable = viewModel.roomAndGuestStringSubject.subscribe {
            hotelResultChangeDateView.guestStringSubject.onNext(it)
        }
        roomAndGuestDisposable.addTo(compositeDisposable)

        // The triple carries the location detail, an optional map center and the bounds. When the
        // center is null, no area search runs.
        val locationDetailDisposable = viewModel.locationDetailSubject.subscribe { triple ->
            triple.second?.let { doAreaSearch(triple.first, it, triple.third) }
        }
        locationDetailDisposable.addTo(compositeDisposable)

        setupMultiRoom()

        val allViewsLoadedDisposable = adapter.allViewsLoadedTimeObservable.subscribe {
            viewModel.searchTrackingHelper.markAllViewsLoaded()
        }
        allViewsLoadedDisposable.addTo(compositeDisposable)

        val networkErrorDisposable = viewModel.networkErrorSubject.subscribe {
            showNoInternetDialog()
        }
        networkErrorDisposable.addTo(compositeDisposable)

        // This click listener is not a disposable and is not part of compositeDisposable.
        // Debouncing keeps rapid taps from opening the filter screen more than once.
        floatingPill.filterContainer.setOnClickListenerWithDebounce {
            startHotelFilterActivity()
        }

        // Each login state change re-runs the batched queries with the emitted search params.
        val userLoginDisposable = viewModel.userLoginStateChanged.subscribe {
            batchingQueries(it)
        }
        userLoginDisposable.addTo(compositeDisposable)

        // This stream is not read from viewModel; each emission refreshes the saved-item state
        // shown in results.
        val tripsDisposable = tripsViewDataObservable.subscribe {
            handleSaveItemDataChange(it)
        }
        tripsDisposable.addTo(compositeDisposable)
    }
}
