/*
 * Builds the pager state for the plane legs and keeps the toggle in step with whether the visible
 * plane has a selected seat. It then draws the header with the current detail list, followed by
 * the seat map body. The State parameters are read during composition, so changes to them
 * recompose this content. Callbacks are wrapped in remembered action objects, keyed on their
 * inputs, so the same instances survive recomposition.
 */
package app.flights.seatdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import app.seat.details.SeatDetailsState
import viewstate.ViewStateChange

// Seat details content: header and seat map stacked in a column, padded by the scaffold.
class SeatDetailsBody(
    private val innerPadding: PaddingValues,
    private val details: SeatDetailsState.Details,
    private val viewModel: SeatSelectionViewModel,
    private val seatDetailsState: State<List<SeatSelectionDetail>>,
    private val toggle: MutableState<Boolean>,
    private val seatSelection: State<SeatSelection?>,
    private val seatIndex: State<Int>,
    private val scope: CoroutineScope,
    private val onViewStateChange: (ViewStateChange) -> Unit,
    private val scaffoldState: ScaffoldState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The number of seat cell entries sets the page count handed to the pager producer.
            val seatCellCount = details.getSeatCellDetail().size
            val planeIndex =
                produceIntState(
                    seatCellCount,
                    viewModel.getLegChangeFlowState(),
                    remember(viewModel) { LegChangeAction(viewModel) },
                )

            // The pager's current page doubles as the plane index; for example, page 1 checks
            // whether a seat is selected on the second plane.
            val currentPlane = planeIndex.pagerState.currentPage
            val isSelectedSeat = details.isSeatSelectedAt(currentPlane)
            // The effect is keyed on both page and selection, so swiping or a selection change
            // resets the toggle. Manual toggle changes made in between last until one of those
            // keys changes.
            LaunchedEffect(currentPlane, isSelectedSeat) {
                toggle.value = isSelectedSeat
            }
            val price = seatDetailsState.value
            renderSeatDetailsHeaderWrapper(viewModel, planeIndex.pagerState, price, details, toggle)

            val selectedSeat = seatSelection.value
            val seatState = seatDetailsState.value
            val index = seatIndex.value
            // Remembering keeps one handler per key set, so children do not receive a new lambda
            // on each recomposition.
            val onSeatSelected =
                remember(scope, onViewStateChange, scaffoldState) {
                    ViewStateChangeAction(scope, onViewStateChange, scaffoldState)
                }
            val viewStateChange =
                remember(onViewStateChange) {
                    ViewStateForwarder(onViewStateChange)
                }

            renderSeatDetailsBodyViewWrapper(
                details = details,
                viewModel = viewModel,
                planeIndex = planeIndex,
                seatState = seatState,
                selectedSeat = selectedSeat,
                seatIndex = index,
                onSeatSelected = onSeatSelected,
                viewStateChange = viewStateChange,
            )
        }
    }
}
