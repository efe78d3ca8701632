/*
 * Composes the seat screen's children inside a ConstraintLayout scope. These are a details bottom
 * sheet, a footer with confirm, unselect and details actions for the selected seat, an error
 * dialog for seat cell errors, and a toast. Each child gets its modifier from scope.p with a
 * reference and a constraint block. The value of scope.l() is read before and after the children
 * compose, and onLayoutChanged is called when the two differ.
 */
package app.seat

import analytics.Tracker
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.v0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.a2_2
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.flights.seatdetails.SeatDetailsSelectionFooter
import app.seat.details.SeatDetailsContract
import app.seat.details.footerStateOf
import dialogs.DialogState
import errordialog.ErrorDialogHost
import errordialog.ErrorDialogTracking
import errordialog.TrackingProperties
import events.SeatEvent
import screens.SeatMapTrackingScreen
import tasks.TaskScope

@Composable
private fun SeatLayoutContent(
    scope: ConstraintLayoutScope,
    onLayoutChanged: () -> Unit,
    seatPager: SeatPagerState,
    constraintSetup: v0_2,
    scaffoldState: v0_2,
    onEvent: (SeatEvent) -> Unit,
    customerScope: TaskScope,
    details: SeatDetailsContract.SeatDetailsState,
    stepTitle: String,
    loadingFlag: a2_2,
    onAction: (SeatEvent) -> Unit,
    isLoading: a2_2,
    tracking: Tracker,
    dialogState: DialogState,
) {
    // This is read before any child is composed, so the check at the end can see whether composing
    // changed it.
    val currentHash = scope.l()
    scope.n()
    val refs = scope.r()
    val labelRef = refs.a()
    val footerRef = refs.b()
    val bannerRef = refs.c()

    // ConstrainWithBottomLambda gets footerRef, so the sheet's top links to that reference's
    // bottom and it stretches down to the parent's bottom. The lambda is remembered per footerRef.
    val seatDetailsModifier = scope.p(
        Modifier,
        labelRef,
        remember(footerRef) { ConstrainWithBottomLambda(footerRef) },
    )
    // The sheet and its scaffold content both take constraintSetup as scaffold state, while
    // scaffoldState goes on separately as seatDetailsSheetState.
    seatCellDetailsBottomSheetV2Delegate(
        pager = seatPager,
        modifier = seatDetailsModifier,
        scaffoldState = constraintSetup,
        content = {
            SeatDetailsScaffoldContent(
                scaffoldState = constraintSetup,
                customerScope = customerScope,
                details = details,
                pager = seatPager,
                onEvent = onEvent,
                stepTitle = stepTitle,
                isLoading = loadingFlag,
                onAction = onAction,
                seatDetailsSheetState = scaffoldState,
            )
        },
    )

    val footerModifier = scope.p(
        Modifier.Companion.fillMaxWidth(),
        footerRef,
        ConstraintSetup,
    )
    Box(modifier = footerModifier) {
        // Both checks must pass, and a null selected seat further down also leaves the Box empty.
        if (isSeatFooterVisible(isLoading) && seatPager.seat != null) {
            val seatSelected = details.selectedSeat()
            if (seatSelected != null) {
                val footerState = footerStateOf(seatSelected, seatPager.seat.identifier())
                val seatState = seatPager.seat
                SeatDetailsSelectionFooter(
                    footerState = footerState,
                    seatState = seatState,
                    modifier = Modifier.Companion.fillMaxWidth(),
                    onConfirmSeatClick = remember(seatSelected, tracking, stepTitle, customerScope, constraintSetup) {
                        // Each footer action is remembered with every value it captures as a key,
                        // so a change in any of them builds a new action.
                        SeatSubmitAction(
                            seatSelected = seatSelected,
                            tracking = tracking,
                            stepTitle = stepTitle,
                            customerScope = customerScope,
                            scaffoldState = constraintSetup,
                        )
                    },
                    onDismissConfirmSeatClick = remember(
                        seatSelected, tracking, stepTitle, onEvent, customerScope, constraintSetup,
                    ) {
                        // Unlike the submit action, the unselect and details actions also capture
                        // onEvent.
                        SeatUnselectAction(
                            seatSelected = seatSelected,
                            tracking = tracking,
                            stepTitle = stepTitle,
                            onEvent = onEvent,
                            customerScope = customerScope,
                            scaffoldState = constraintSetup,
                        )
                    },
                    onMoreSeatDetailsClick = remember(
                        seatSelected, tracking, stepTitle, onEvent, customerScope, constraintSetup,
                    ) {
                        SeatDetailsAction(
                            seatSelected = seatSelected,
                            tracking = tracking,
                            stepTitle = stepTitle,
                            onEvent = onEvent,
                            customerScope = customerScope,
                            scaffoldState = constraintSetup,
                        )
                    },
                )
            }
        }
    }

    // A null seat cell or a null error shows no dialog.
    val errorDialogState = seatPager.seatCell?.error()
    if (errorDialogState != null) {
        val errorData = errorDialogState.errorDetails()
        val context = LocalContext.current
        // A new error or onEvent builds a new action.
        val seatListStatus = remember(onEvent, errorDialogState) {
            SeatCellDetailsAction(
                onEvent = onEvent,
                errorDialogState = errorDialogState,
                scaffoldState = dialogState,
            )
        }
        // The action object itself becomes the errorMessage property for tracking.
        val adobeProperties = TrackingProperties(
            errorMessage = seatListStatus,
        )
        val trackingState = SeatMapTrackingScreen
        ErrorDialogHost(
            errorData = errorData,
            scaffoldState = dialogState,
            adobeTracking = ErrorDialogTracking(
                context = context,
                trackState = trackingState,
                adobeProperties = adobeProperties,
            ),
        )
    }

    // Like the details sheet, the toast's constraint block is built from footerRef, so it sits
    // below that reference and fills the parent's width.
    val toastPosition = scope.p(
        Modifier,
        bannerRef,
        remember(footerRef) { ConstrainStartToLabelLambda(footerRef) },
    )
    toastDisplayDelegate(
        pager = seatPager,
        onEvent = onEvent,
        modifier = toastPosition,
    )

    // Helpers added during composition changed the constraints, so the layout has to be redone.
    val newHash = scope.l()
    // An unchanged value requests no extra layout pass.
    if (newHash != currentHash) {
        onLayoutChanged()
    }
}
