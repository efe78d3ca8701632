/*
 * Overrides the details-and-fares view model so that a selected fare is published as an event on a
 * shared flow instead of going through the base implementation, and calls that set a navigation
 * source are ignored.
 */
package com.ixrezo.talravik.search.reshop.vm

import androidx.lifecycle.viewModelScope
import com.ixrezo.flights.detailsAndFares.vm.DetailsAndFaresViewModel
import com.ixrezo.flights.shared.navigation.FlightsNavigationSource
import kotlinx.coroutines.launch
import detailsandfares.SelectedFareAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Details & fares view model for reshop; selected fares are emitted through [actionFlow].
 */
class ReshopDetailsAndFaresVm : DetailsAndFaresViewModel() {

    private var _actionFlow = MutableSharedFlow<SelectedFareAction>()
    var actionFlow = _actionFlow.asSharedFlow()

    override fun setNavigationSource(navigationSource: FlightsNavigationSource) {
        // intentionally empty
    }

    override fun onSelectedFare(action: SelectedFareAction) {
        // Emission is launched because emit suspends. The flow has no replay or buffer, so a fare
        // selected while nothing collects actionFlow is lost, and the launch is cancelled when the
        // view model is cleared.
        viewModelScope.launch {
            _actionFlow.emit(action)
        }
    }

}
