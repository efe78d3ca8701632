/*
 * Defines what a flight details screen's view model must provide. It adds search-result state as
 * LiveData, header strings, a navigation source and an upsell event stream to the fare-choice data
 * interface. handleSliceResults takes in a search state, and moveToNextScreen takes a fare index.
 */
package com.ixrezo.flights.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.rxjava3.subjects.BehaviorSubject

import com.ixrezo.bookings.data.flights.CovidHygieneInfo
import com.ixrezo.flights.details.fareChoiceDetails.FlightsFareChoiceData
import com.ixrezo.flights.search.FlightsSearchHandlerState
import com.ixrezo.flights.shared.navigation.FlightsNavigationSource

abstract class FlightsDetailsFragmentViewModel: ViewModel(), FlightsFareChoiceData {

    abstract val searchHandlerLiveData: LiveData<FlightsSearchHandlerState>
    abstract fun handleSliceResults(state: FlightsSearchHandlerState)
    abstract fun moveToNextScreen(selectedFare: Int)
    abstract val tripType: String
    abstract val airlineDateSubheading: String
    abstract val originPribeVio: String
    abstract val airlineLogo: String
    abstract val flightsNavigationSource: FlightsNavigationSource
    /**
     * A BehaviorSubject replays the latest loader flag to each new subscriber, so a view that
     * subscribes late still gets the current state.
     */
    abstract val floatingLoaderSubject: BehaviorSubject<Boolean>
    abstract val upsellSliceStateLiveData: MutableLiveData<UpsellUiEvent>
    abstract val flightResultIdentifier: String
    abstract val covidHygienePresentation: CovidHygieneInfo
    abstract val covidWidgetTitle: String
    abstract fun getCabinClassWithIdentifier(selectedFareIndex: Int?): List<String>
}
