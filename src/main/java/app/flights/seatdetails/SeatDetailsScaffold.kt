/*
 * Hosts the seat details under a scrim tied to the drawer: the scrim reads the outer scaffold's
 * drawer state, and a click on it dispatches through the shared coroutine scope. The two
 * ScaffoldStates are kept apart. scaffoldState drives the drawer and scrim, while
 * bodyScaffoldState is handed to the body and on to its selection action.
 */
package app.flights.seatdetails

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import seatselection.toggleScrim
import app.seat.details.SeatDetailsState
import viewstate.ViewStateChange

// Scaffold content: shows the seat details body inside toggleScrim.
class SeatDetailsScaffold(
    private val scaffoldState: ScaffoldState,
    private val scope: CoroutineScope,
    private val details: SeatDetailsState.Details,
    private val viewModel: SeatSelectionViewModel,
    private val seatDetailsState: State<List<SeatSelectionDetail>>,
    private val toggle: MutableState<Boolean>,
    private val seatSelection: State<SeatSelection?>,
    private val seatIndex: State<Int>,
    private val onViewStateChange: (ViewStateChange) -> Unit,
    private val bodyScaffoldState: ScaffoldState,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        toggleScrim(
            drawerState = scaffoldState.drawerState,
            onClick = remember(scope, scaffoldState) { DispatchAction(scope, scaffoldState) },
            content =
                SeatDetailsBody(
                    innerPadding,
                    details,
                    viewModel,
                    seatDetailsState,
                    toggle,
                    seatSelection,
                    seatIndex,
                    scope,
                    onViewStateChange,
                    bodyScaffoldState,
                ),
        )
    }
}
