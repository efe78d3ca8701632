/*
 * Lays out the seat selection page as a padded, full-width column with four parts in order. A
 * toolbar's close action goes to the view model's onClose, a notice is optional, a header covers
 * the selected seat, and a constraint layout holds the seat selection body. Every input arrives
 * through the constructor as a read-only field and is passed down to these composables, so the
 * class keeps no state of its own. Content must be called from a composable context.
 */
package seatselection

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.r9_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import dialogs.DialogState
import models.InboxButtonLinkModel
import queries.SeatMapQuery.SeatMapData
import seatmap.SeatSelectionNotice
import seatmap.SeatSelectionToolbar

/**
 * The same SeatAncillarySelectionAction feeds both the header's callback and the body, so both act
 * on one selection state.
 */
class SeatPageContent(
    private val paddingValues: PaddingValues,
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
    fun Content() {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(paddingValues)) {
            SeatSelectionToolbar(
                actionHandler.toolbarModel(),
                inboxButtonLinkModel,
                dialogState,
                seatSelectionViewModel,
                actionHandler,
                seatMapData,
            ) { seatSelectionViewModel.onClose(actionHandler) }
            // The notice is only shown while a dismiss callback is set
            val dismissCallback = dismissAction.value
            // Reading dismissAction.value during composition makes this composable recompose when
            // the callback is set or cleared, so the notice appears and disappears with it.
            if (dismissCallback != null) {
                SeatSelectionNotice(
                    seatDetailsInbox,
                    dialogState,
                    false,
                    seatSelectionViewModel = seatSelectionViewModel,
                    dismissCallback = dismissCallback
                )
            }
            // The header's callback calls toolbarData() afresh each time it fires and applies the
            // returned function to the value it receives.
            seatSelectionHeader(
                seatIndex = selectedSeatIndex,
                seatMapData = seatMapData,
                seatSelectionViewModel = seatSelectionViewModel
            ) { seatDetailsState.toolbarData()(it) }
            // Inside the Column this layout gets the full width and the height left after the
            // toolbar, notice and header, and the body is laid out within that area.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
            ) {
                SeatSelectionBody(
                    seatMapData = seatMapData,
                    seatAncillarySelectionAction = seatDetailsState,
                    dialogRequest = dialogRequest,
                    selectedSeatIndex = selectedSeatIndex,
                    flag = flag,
                    pagerState = pagerState,
                    seatSelectionViewModel = seatSelectionViewModel,
                    selectedSeat = selectedSeat,
                    summaryItems = summaryItems
                )
            }
        }
    }
}
