/*
 * Takes each emitted trip view model and shows its value in the fragment's sheet placeholder, both
 * as disclaimer content and as the ShowSheet state, with a callback that closes the sheet through
 * the view model.
 */
package com.ixrezo.flights.results

import es.CardModel
import kotlinx.coroutines.flow.FlowCollector

class AtsSheetFlowCollector(private val fragment: FlightResultsFragment) : FlowCollector<CardModel.TripViewModel> {

    override suspend fun emit(value: CardModel.TripViewModel) {
        fragment.binding.flightsSheetPlaceholder.setATSDisclaimerContent(value.value(), FlightsResultBottomSheetState.ShowSheet(value.value()), fragment.flightsResultsTracking) {
            fragment.viewModel.closeFlightBottomSheet()
        }
    }
}
