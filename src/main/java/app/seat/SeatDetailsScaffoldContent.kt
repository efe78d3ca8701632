/*
 * Shows the loaded seat details as a column holding a pager and a footer, inside a scrim driven by
 * the scaffold state. The pager's page and the action handler's current index are kept in step in
 * both directions: a change in the handler's index scrolls the pager, and a page the user swipes
 * to is reported as a SeatPageChanged event. The shared checkedState follows the selection of the
 * seat on the visible page, and the close action dismisses and then hides the bottom sheet.
 */
package app.seat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.v0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.flights.seatdetails.PagerNestedScroll
import bottomsheet.BottomSheetActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import scrim.toggleScrim
import seataction.SeatAction
import app.seat.details.SeatDetailsState
import seatevent.SeatUiEvent

class SeatDetailsScaffoldContent(
    private val `scaffoldState`: v0_2,
    private val `scope`: CoroutineScope,
    private val `details`: SeatDetailsState.Loaded,
    private val `actionHandler`: SeatActionHandler,
    private val `onUiEvent`: (SeatUiEvent) -> Unit,
    private val `seatLabel`: String,
    private val `checkedState`: MutableState<Boolean>,
    private val `onAction`: (SeatAction) -> Unit,
    private val `sheetState`: v0_2,
) {
    @Composable
    fun Content(innerPadding: `PaddingValues`) {
        // The lambda is kept across recompositions while scope and scaffoldState stay the same; it
        // launches the toggle so the dismiss callback does not suspend, and it returns Unit to fit
        // that callback's type.
        val `toggleState` = `remember`(scope, scaffoldState) {
            {
                scope.launch {
                    BottomSheetActions.toggle(scaffoldState)
                }
                kotlin.Unit
            }
        }
        toggleScrim(
            scaffoldState.a(),
            onDismiss = `toggleState`,
        ) {
            Column(
                modifier = Modifier.fillMaxSize().padding(innerPadding),
            ) {
                // The pager's pageCount lambda returns this value captured during composition, so
                // a change in the number of seat cells only reaches the pager on a later
                // recomposition.
                val `pageCount` = `details`.getSeatCellDetail().size
                // rememberPagerState uses this only when it first creates the state; later index
                // changes reach the pager through the effect below.
                val `initialPage` = `actionHandler`.currentIndex()
                val `pagerState` = `rememberPagerState`(
                    initialPage = `initialPage`,
                    pageCount = {
                        pageCount
                    },
                )
                // Scroll the pager when the selected seat changes elsewhere
                LaunchedEffect(actionHandler.currentIndex()) {
                    // The check skips the animation when the pager already shows the handler's
                    // index, for example after a swipe that the handler has taken up.
                    if (`pagerState`.currentPage != actionHandler.currentIndex()) {
                        `pagerState`.animateScrollToPage(actionHandler.currentIndex())
                    }
                }
                // Report a page swiped by the user
                LaunchedEffect(
                    key1 = `pagerState`.currentPage,
                    block = {
                        if (pagerState.currentPage != actionHandler.currentIndex()) {
                            // No event is sent while the page equals the handler's index, so
                            // landing on the index the handler chose does not report that page
                            // back to it.
                            onUiEvent.invoke(
                                SeatPageChanged(
                                    seatIndex = `pagerState`.currentPage,
                                ),
                            )
                        }
                    },
                )
                val `seatSelected` = `details`.isSeatSelectedAt(`pagerState`.currentPage)
                val `pagerNestedScrollConnection` =
                    PagerNestedScroll(pagerState = `pagerState`, isForwardScroll = true)
                LaunchedEffect(`pagerState`.currentPage, `seatSelected`) {
                    // The value is the inverse of the selection: if the seat on the current page
                    // is selected, checkedState becomes false.
                    `checkedState`.value = !`seatSelected`
                }
                SeatDetailsPager(
                    actionHandler = actionHandler,
                    details = details,
                    pagerState = `pagerState`,
                    seatLabel = seatLabel,
                    onUiEvent = onUiEvent,
                    checkedState = `checkedState`,
                )
                val `onClose` = `remember`(scope, onAction, sheetState) {
                    {
                        scope.launch {
                            // The dismiss action is sent before the sheet is hidden; the sheet
                            // hidden here is sheetState, not the scaffold state that the scrim
                            // toggles.
                            onAction.invoke(SeatAction.Dismiss(false))
                            BottomSheetActions.hide(sheetState)
                        }
                        kotlin.Unit
                    }
                }
                SeatDetailsFooter(
                    actionHandler = actionHandler,
                    details = details,
                    `pagerNestedScrollConnection` = `pagerNestedScrollConnection`,
                    seatLabel = seatLabel,
                    onUiEvent = onUiEvent,
                    onClose = `onClose`,
                )
            }
        }
    }
}
