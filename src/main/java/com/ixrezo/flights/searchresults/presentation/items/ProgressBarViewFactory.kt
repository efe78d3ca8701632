/*
 * Maps the flight search result state to a loading state for a progress bar. The state is
 * collected in a lifecycle-aware way and turned into one of four loading states on each
 * recomposition.
 */
package com.ixrezo.flights.searchresults.presentation.items

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ixrezo.bookings.data.template.TemplateComponent
import com.ixrezo.flights.searchresults.domain.FlightSearchResultState
import com.ixrezo.flights.searchresults.domain.FlightSearchResultsScreenStates
import com.ixrezo.flights.searchresults.domain.action.FlightSearchResultsAction
import com.ixrezo.flights.searchresults.utils.ComponentFactory
import loadingstate.LoadingState
import progressbar.ProgressBar

class ProgressBarViewFactory: ComponentFactory() {
    @Composable
    override fun RenderComponent(
        states: FlightSearchResultsScreenStates,
        component: TemplateComponent,
        onAction: (FlightSearchResultsAction) -> Unit
    ) {
        val uiState = states.uiState.collectAsStateWithLifecycle().value

        // A Loaded result shows as fully loaded only when allSliceHandled is true, otherwise as
        // partially loaded. Any state other than Loading or Loaded, such as an error or initial
        // state, falls back to Idle.
        val loadingState = when (uiState) {
            is FlightSearchResultState.Loading -> LoadingState.Loading
            is FlightSearchResultState.Loaded -> {
                if (uiState.allSliceHandled) {
                    LoadingState.Loaded
                } else {
                    LoadingState.PartiallyLoaded
                }
            }
            else -> LoadingState.Idle
        }

        ProgressBar(loadingState)
    }
}
