/*
 * Shows a flight-details bottom sheet whose visibility follows a nullable sheet state held by
 * FlightDetailsSheetViewModel. While that state is non-null the sheet is composed, and it is
 * hidden when the state is null. Each dismiss callback writes null back to the view model. When
 * the container input changes, a separate effect resets cached journey details, sets new search
 * params and starts a prefetch, in that order.
 */
package com.ixrezo.flights.searchresults.presentation.flightDetailsSheet

import androidx.compose.foundation.layout.h4
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier

import com.ixrezo.flights.searchresults.domain.FlightSearchResultState
import com.ixrezo.flights.searchresults.presentation.flightDetailsSheet.data.FlightDetailsSheetParams
import com.ixrezo.flights.searchresults.store.data.ContainerInput

import offer.ActionHandler

import e.d_2

import bottomsheet.BottomSheet

import flightdetails.PropertyCardWrapper

import sheet.BottomSheetType

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FlightDetailsSheetWrapper(
    input: ContainerInput,
    uiState: FlightSearchResultState,
    viewModel: FlightDetailsSheetViewModel,
    openDnFDialog: (ActionHandler) -> Unit,
) {
    // skipPartiallyExpanded = true means the sheet has no half-height stop and opens straight to
    // full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val flightDetailsSheetState = viewModel.flightDetailSheetState.collectAsState().value
    HandleFlightDetailsSheetEffects(input, uiState, viewModel)
    HandleSheetVisibility(flightDetailsSheetState, sheetState)

    flightDetailsSheetState?.let { state ->
        viewModel.getFlightDetailBasisJCID(state.jcId)
        // Back press clears the sheet state, which closes the sheet
        d_2.a {
            viewModel.updateFlightDetailsSheetState(null)
        }
        // The trip type is passed on as the enum constant's name string.
        val tripTypeName = input.flightSearchParams.flightTripType.name
        FlightDetailsBottomSheetContent(
            sheetState = sheetState,
            model = viewModel,
            flightDetailsSheetState = state,
            tripType = tripTypeName,
            openDnFDialog = openDnFDialog,
            onDismiss = {
                viewModel.updateFlightDetailsSheetState(null)
            }
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FlightDetailsBottomSheetContent(
    sheetState: SheetState,
    model: FlightDetailsSheetViewModel,
    flightDetailsSheetState: FlightDetailsSheetState,
    tripType: String,
    openDnFDialog: (ActionHandler) -> Unit,
    onDismiss: () -> Unit
) {
    BottomSheet(
        BottomSheetType.Content(false) {
            val data = model.uiState.collectAsState().value
            PropertyCardWrapper(
                data,
                flightDetailsSheetState.toolbar,
                tripType,
                h4.f(Modifier),
                flightDetailsSheetState.flightsActionButton,
                flightDetailsSheetState.tabs,
                flightDetailsSheetState.selectedTab,
                {
                    // The dialog is opened with this state's offerData before the sheet state is
                    // cleared.
                    openDnFDialog(flightDetailsSheetState.offerData)
                    onDismiss()
                },
                { onDismiss() },
                { model.retry { onDismiss() } }
            )
        },
        sheetState,
        onDismiss = onDismiss
    )
}

@Composable
private fun HandleFlightDetailsSheetEffects(
    input: ContainerInput,
    uiState: FlightSearchResultState,
    viewModel: FlightDetailsSheetViewModel
) {
    // Keyed on input, so a changed input cancels any running block and starts a new one. uiState
    // is read only at launch, so later uiState changes alone do not rerun it.
    LaunchedEffect(key1 = input) {
        viewModel.resetFlightSelectedJourneyDetailsCache()
        viewModel.setFlightDetailSearchParams(
            FlightDetailsSheetParams(
                input = input,
                paginationData = (uiState as? FlightSearchResultState.Loading)?.paginationInput
            )
        )
        viewModel.prefetchFlightDetailFSRData()
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun HandleSheetVisibility(
    flightDetailsSheetState: FlightDetailsSheetState?,
    sheetState: SheetState
) {
    // Keyed on the state object, so this block also reruns when one non-null state replaces
    // another.
    LaunchedEffect(flightDetailsSheetState) {
        if (flightDetailsSheetState != null) {
            sheetState.C()
        } else {
            sheetState.u()
        }
    }
}
