/*
 * Composes the seat map screen body inside a caller's ConstraintLayout: a pager of seat maps, a
 * legend button and a header, each placed through its own constraint helper object. Seat data
 * comes in from State holders read during composition. Seat taps go to the view model through
 * SeatSelectionHandler, and the legend tap opens the action's legend bottom sheet. The value of
 * scope.l() is compared before and after the children are laid out, so that the parent can react
 * through onLayoutChanged.
 */
package seatselection

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.r9_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.renvarix.egds.tokens.SpacingTokens
import hw2.LegendButton
import hw2.legendButtonModel
import flights.seatmap.SeatMapPager
import nv.SeatMapData
import pv.FlightSearchHolder

@Composable
internal fun SeatMapContent(
    scope: ConstraintLayoutScope,
    onLayoutChanged: () -> Unit,
    seatMapOptions: SeatMapData.Options,
    actions: SeatAncillarySelectionAction,
    hostState: r9_2,
    legIndex: Int,
    seatSelectionEnabled: Boolean,
    pagerState: PagerState,
    viewModel: SeatSelectionViewModel,
    selectedSeatState: State<SelectedSeatState?>,
    seatListState: State<MutableList<FlightSearchHolder>>
) {
    // Captured before createRefs so that the check at the end can tell whether composing the
    // children changed it.
    val layoutIdsBeforeRefs = scope.l()
    scope.n()
    with(scope) {
        val (seatMapRef, legendRef, headerRef) = createRefs()
        Box(
            modifier = Modifier.constrainAs(seatMapRef) { with(EndAlignConstraints) { applyEndAlignment() } },
            contentAlignment = Alignment.TopStart
        ) {
            // A missing selection falls back to an empty seat name, and the pager reads
            // seatListState.value, so composition re-runs when that list State changes.
            SeatMapPager(
                modifier = Modifier,
                selectedFlightSegmentIndex = legIndex,
                selectedSeat = selectedSeatState.value?.selectedSeatInfo?.seatName ?: "",
                seatSelection = seatSelectionEnabled,
                pagerState = pagerState,
                options = seatMapOptions,
                seatList = seatListState.value,
                onSeatSelected = SeatSelectionHandler(viewModel)::onSeatSelected
            )
        }

        // Tapping the legend calls the action's openLegendBottomSheet through CallbackInvoker.
        LegendButton(
            options = legendButtonModel(seatMapOptions),
            modifier = Modifier.constrainAs(legendRef) { with(StartAlignConstraints) { applyStartAlignment() } },
            onClick = CallbackInvoker(actions)::invokeCallback
        )

        seatSelectionHeader(
            modifier = Modifier
                .wrapContentWidth(Alignment.CenterHorizontally)
                .padding(start = SpacingTokens.horizontalSpacing, end = SpacingTokens.horizontalSpacing)
                .constrainAs(headerRef) { with(CenterConstraints) { applyCenterConstraints() } },
            hostState = hostState
        )
    }
    // Notify the parent when the layout helpers changed during composition.
    if (scope.l() != layoutIdsBeforeRefs) onLayoutChanged()
}
