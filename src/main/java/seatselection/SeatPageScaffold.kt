/*
 * Builds the scaffold content of the seat selection page from the scaffold's inner padding. It
 * passes the result of scaffoldState.a() and a remembered SeatRefreshAction to
 * SeatSelectionLayout. The layout's content is a SeatPageContent made from this class's own fields
 * plus that padding. Apart from the remembered action, the class holds no state beyond its
 * constructor values.
 */
package seatselection

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.r9_2
import androidx.compose.material.v0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import dialogs.DialogState
import kotlinx.coroutines.CoroutineScope
import models.InboxButtonLinkModel
import queries.SeatMapQuery.SeatMapData

class SeatPageScaffold(
    private val scaffoldState: v0_2,
    private val coroutineScope: CoroutineScope,
    private val actionHandler: ActionHandler2,
    private val inboxButtonLinkModel: InboxButtonLinkModel,
    private val dialogState: DialogState<String, Boolean>,
    private val seatSelectionViewModel: SeatSelectionViewModel,
    private val seatMapData: SeatMapData,
    private val dismissAction: MutableState<(() -> Unit)?>,
    private val selectedSeatIndex: Int,
    private val seatDetailsState: SeatAncillarySelectionAction,
    private val seatDetailsInbox: InboxButtonLinkModel,
    private val dialogRequest: r9_2,
    private val flag: Boolean,
    private val pagerState: PagerState,
    private val selectedSeat: State<SelectedSeatState>,
    private val summaryItems: State<List<SummaryItem>>,
) {
    @Composable
    fun Content(innerPadding: PaddingValues) {
        val snackbarHostState = scaffoldState.a()
        // Keying remember on coroutineScope and scaffoldState keeps one SeatRefreshAction across
        // recompositions and builds a new one only when either key changes. The layout's onDismiss
        // therefore keeps the same object between frames.
        val onRefresh = remember(coroutineScope, scaffoldState) { SeatRefreshAction(coroutineScope, scaffoldState) }

        SeatSelectionLayout(snackbarHostState, onDismiss = onRefresh) {
            // A new SeatPageContent is built each time this lambda composes; it only carries
            // references, and its Content call emits the page.
            SeatPageContent(
                paddingValues = innerPadding,
                actionHandler = actionHandler,
                inboxButtonLinkModel = inboxButtonLinkModel,
                dialogState = dialogState,
                seatSelectionViewModel = seatSelectionViewModel,
                seatMapData = seatMapData,
                dismissAction = dismissAction,
                selectedSeatIndex = selectedSeatIndex,
                seatDetailsState = seatDetailsState,
                seatDetailsInbox = seatDetailsInbox,
                dialogRequest = dialogRequest,
                flag = flag,
                pagerState = pagerState,
                selectedSeat = selectedSeat,
                summaryItems = summaryItems
            ).Content()
        }
    }
}
