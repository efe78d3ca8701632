/*
 * Builds the Compose screen for picking flight seats from a loaded seat ancillary query.
 * SeatSelectionLoaded starts the view model's seat selection once, collects its leg-index and
 * loading flows, and wraps SeatSelectionPage in an ancillary bottom sheet. The page lays out a
 * sheet scaffold holding leg and traveler tabs, a footer, and seat action buttons, all driven by
 * flows from SeatSelectionViewModel. Dialog open flags live in a SnapshotStateMap keyed by dialog
 * type names; SeatSelectionLoaded writes to it, and handleSeatSelectionCompletion reads it on each
 * recomposition to decide when to finish the selection. ToggleScrim dims the content while the
 * details sheet is expanded and collapses the sheet on tap.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package seatselection

import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.R
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.renvarix.egds.components.core.composables.ToastContainer
import com.renvarix.egds.tokens.DesignTokens
import kotlinx.coroutines.launch
import ancillary.AncillaryUpdateQuery
import ancillary.BookingQuery
import ancillary.SeatAncillaryQuery
import ancillaryselection.SelectionData
import ancillarysheet.AncillaryBottomSheet
import ancillarysheet.ancillarySheetData
import apitypes.LoadingStatus
import app.flights.travelers.FlightsTravelerTab
import app.providers.SharedUIUtils
import contextinput.currentContextInput
import dialog.DialogStateHelper
import graphql.Optional
import seatselection.FlightLegSelector
import seatactions.SeatPriceActions
import seatactions.SeatSelectionActions
import seatfooter.SeatSelectionFooter
import calnovan.viewmodel.QueryController
import calnovan.viewmodel.ViewModelStateHolder
import toast.ToastStyle

/**
 * Wraps the shared toast container in a Box so the caller's modifier can place it; messages reach
 * it only through the given host state and always use the text-only style.
 */
@Composable
fun FlightsSeatSelectionToast(modifier: Modifier = Modifier, snackBarHostState: SnackbarHostState) {
    Box(modifier = modifier) {
        ToastContainer(snackbarHostState = snackBarHostState, style = ToastStyle.TEXT_ONLY)
    }
}

/**
 * Turns the view model's error-message flow into snackbars. The flow is collected with an empty
 * initial value, so nothing shows until a non-empty message arrives. After that it calls
 * clearSelections on the view model on every composition, whatever the message.
 */
@Composable
fun InitializeSnackBarHostState(seatMapViewModel: SeatSelectionViewModel, snackBarHostState: SnackbarHostState) {
    val errorMessage by seatMapViewModel.observeErrorMessage().collectAsStateWithLifecycle("")
    val scope = rememberCoroutineScope()
    if (errorMessage.isNotEmpty()) {
        scope.launch {
            // showSnackbar suspends while another snackbar is on screen, so the current one is
            // dismissed first and the new error replaces it instead of waiting behind it.
            snackBarHostState.currentSnackbarData?.dismiss()
            snackBarHostState.showSnackbar(errorMessage)
        }
    }
    seatMapViewModel.clearSelections()
}

/**
 * Hosts the page in a BottomSheetScaffold. The peek height is large only when both seat details
 * and traveler selection details are present. For example, a selected seat with null traveler
 * details still peeks at the small height, and the sheet body stays empty.
 */
@Composable
fun SeatDetailsBottomSheet(
    modifier: Modifier,
    bottomSheetScaffoldState: BottomSheetScaffoldState,
    seatDetails: SelectedSeatState?,
    viewModel: SeatSelectionViewModel,
    selectedTravelerId: SelectionData.Details?,
    content: @Composable (PaddingValues) -> Unit
) {
    val scope = rememberCoroutineScope()

    val sheetHeight = if (seatDetails != null && selectedTravelerId != null)
        DesignTokens.sheetLarge
    else
        DesignTokens.sheetSmall

    BottomSheetScaffold(
        sheetContent = {
            // Sheet content: only render when details are present
            if (seatDetails != null) {
                // The cabin layout comes from the view model, not from the seat state; if it is
                // null, the sheet stays empty even with a seat selected.
                val seatLegendData = viewModel.getCabinLayout()
                if (seatLegendData != null && selectedTravelerId != null) {
                    // Reading the expanded state inside the sheet content makes the details sheet
                    // recompose whenever the scaffold expands or collapses.
                    val isSheetExpanded = bottomSheetScaffoldState.bottomSheetState.isExpanded
                    SeatDetailsSheet(
                        cabinLayout = seatLegendData,
                        status = Optional.present(LoadingStatus.LOADED),
                        shoppingContext = Optional.presentIfNotNull(viewModel.shoppingContext),
                        isExpanded = isSheetExpanded,
                        selectionDetails = selectedTravelerId,
                        isStandalone = false,
                        onClose = {
                            scope.launch {
                                // collapse suspends until the animation finishes, which is why it
                                // runs in this composable's remembered coroutine scope.
                                bottomSheetScaffoldState.bottomSheetState.collapse()
                            }
                        }
                    )
                }
            }
        },
        modifier = modifier,
        scaffoldState = bottomSheetScaffoldState,
        sheetShape = RoundedCornerShape(
            topStart = DesignTokens.radius,
            topEnd = DesignTokens.radius
        ),
        sheetPeekHeight = sheetHeight,
        content = content
    )
}

/**
 * Lays out a padded column with the leg selector and, only when the content carries a traveler
 * tab, the traveler tabs. Leg choices go to onFlightLegChanged. Traveler taps go to selectTab on
 * the view model, whose tab-index flow then feeds the tab's selected state.
 */
@Composable
fun SeatSelectionHeader(
    selectedTabIndex: Int,
    content: SeatAncillaryQuery.Content,
    seatSelectionViewModel: SeatSelectionViewModel = viewModel(),
    onFlightLegChanged: (Int) -> Unit
) {
    Column(
        modifier = Modifier.padding(start = DesignTokens.spacing, end = DesignTokens.spacing)
    ) {
        Spacer(modifier = Modifier.height(DesignTokens.spacingSmall))
        FlightLegSelector(
            content.flightLegs.legSelector,
            selectedTabIndex,
            { onFlightLegChanged(it) }
        )
        Spacer(modifier = Modifier.height(DesignTokens.spacingSmall))
        content.travelers?.travelerTab?.let { travelerTab ->
            // The traveler tab writes the selected index back into this state
            val selectedTraveler =
                seatSelectionViewModel.observeTabIndex().collectAsStateWithLifecycle() as MutableState<Int>
            FlightsTravelerTab(
                travelerTab,
                selectedTraveler,
                { index ->
                    seatSelectionViewModel.selectTab(index)
                }
            )
        }
        Spacer(modifier = Modifier.height(DesignTokens.spacingSmall))
    }
}

/**
 * Entry point once the seat ancillary has loaded. It starts the selection, holds the local UI
 * state for sheets and dialogs, and passes everything down to SeatSelectionPage.
 */
@Composable
fun SeatSelectionLoaded(
    loadingData: AncillaryLoadingData,
    seatAncillary: SeatAncillaryQuery.SeatAncillary,
    ancillaryDetails: QueryController<AncillaryUpdateQuery.Data>?,
    bookingViewModel: ViewModelStateHolder<BookingQuery.Data>,
    seatMapViewModel: SeatSelectionViewModel
) {
    // The constant key makes the effect run once, when this composable enters composition. Later
    // recompositions with new loadingData or seatAncillary do not re-create the selection.
    LaunchedEffect(true) {
        seatMapViewModel.createSeatSelection(
            seatAncillary,
            loadingData.ancillaryToken,
            ancillaryDetails,
            bookingViewModel,
            loadingData.ancillaryCriteria,
            loadingData.detailCriteria,
            seatAncillary.ancillaryDetails,
            loadingData.selectionSummary?.details,
            loadingData.extensionData
        )
    }

    // Controls the ancillary bottom sheet; the footer flips it through onToggleBottomSheet, and
    // the sheet writes back through its own callback.
    var isBottomSheetDialogVisible by remember { mutableStateOf(false) }
    // The leg index reads as 0 until the flow first emits, so the sheet data and the page start on
    // the first leg.
    val selectedLegIndex by seatMapViewModel.observeLegIndex().collectAsStateWithLifecycle(0)
    val isLoading by seatMapViewModel.observeLoading().collectAsStateWithLifecycle(false)
    // Holds the action to run when the continue-booking dialog is confirmed; the third
    // SeatSelectionAction callback fills it, and it is passed down to the page.
    val continueBookingModalDialogAction = remember { mutableStateOf<(() -> Unit)?>(null) }
    // Maps dialog type names to open flags, and is shared with the page and with
    // handleSeatSelectionCompletion.
    val mDialogState = remember { DialogStateHelper.createDialogState() }
    val continueBookingDialog = SharedUIUtils.ancillaryDataModel(seatAncillary.dialogs)
    val snackBarHostState = remember { SnackbarHostState() }

    InitializeSnackBarHostState(seatMapViewModel, snackBarHostState)
    // Recomputed for the current leg index, so the ancillary sheet follows the selected leg.
    val sheetData = ancillarySheetData(seatAncillary, selectedLegIndex)

    AncillaryBottomSheet(
        isBottomSheetDialogVisible,
        sheetData,
        { isBottomSheetDialogVisible = it }
    ) {
        Column {
            SeatSelectionPage(
                selectedLegIndex,
                isLoading,
                seatMapViewModel,
                seatAncillary.content,
                SeatSelectionAction(
                    seatMapViewModel::onSeatSelected,
                    { isBottomSheetDialogVisible = !isBottomSheetDialogVisible },
                    { action ->
                        continueBookingModalDialogAction.value = action
                        // The flag is keyed by the dialog model's type name, the same map that
                        // handleSeatSelectionCompletion later checks by fixed key strings.
                        DialogStateHelper.openDialog(continueBookingDialog.type.name, mDialogState)
                        seatMapViewModel.setDialogDisplayed(true)
                    }
                ),
                snackBarHostState,
                loadingData.selectionSummary?.details,
                seatAncillary,
                loadingData,
                continueBookingModalDialogAction,
                mDialogState
            )
        }
    }
    // Called in the composable body, so it runs on every recomposition. Its map reads happen
    // during composition, so a change to either dialog flag recomposes this screen and runs the
    // check again.
    handleSeatSelectionCompletion(mDialogState, seatMapViewModel)
}

/**
 * Arranges three constrained parts in a full-height ConstraintLayout: the sheet scaffold at the
 * top, the footer at the bottom, and, while a seat is selected, action buttons also at the bottom.
 */
@Composable
fun SeatSelectionPage(
    selectedTabIndex: Int = 0,
    isBottomSheetDialogVisible: Boolean = false,
    viewModel: SeatSelectionViewModel = viewModel(),
    content: SeatAncillaryQuery.Content,
    seatSelectionAction: SeatSelectionAction,
    snackBarHostState: SnackbarHostState,
    selectedTravelerId: SelectionData.Details?,
    seatAncillary: SeatAncillaryQuery.SeatAncillary,
    ancillaryLoading: AncillaryLoadingData,
    dialog: MutableState<(() -> Unit)?>,
    dialogState: SnapshotStateMap<String, Boolean>
) {
    val contextInput = currentContextInput()
    val scope = rememberCoroutineScope()

    val selectedSeat by viewModel.observeSelectedSeat().collectAsStateWithLifecycle(null)
    val cabinLegendState by viewModel.observeUiState().collectAsStateWithLifecycle(null)
    val selectedSeatListItems by viewModel.observeSeatItems().collectAsStateWithLifecycle(ArrayList())
    // The page count equals the number of seat maps. selectedTabIndex sets only the first page,
    // when the pager state is created; after that the header moves the pager.
    val pagerState = rememberPagerState(initialPage = selectedTabIndex) { content.seatMaps.size }
    // The details sheet starts collapsed, so it opens only from its peek position.
    val scaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed)
    )
    val closeDialog = SharedUIUtils.closeDialogModel(seatAncillary.dialogs)
    val continueBookingDialog = SharedUIUtils.ancillaryDataModel(seatAncillary.dialogs)

    ConstraintLayout(modifier = Modifier.fillMaxHeight()) {
        val (actionsRef, footerRef, sheetRef) = createRefs()
        // The sheet ends where the footer and the action buttons begin
        val barrier = createTopBarrier(footerRef, actionsRef)

        SeatDetailsBottomSheet(
            Modifier.constrainAs(sheetRef) {
                top.linkTo(parent.top)
                // Ending the sheet at the barrier keeps the scaffold from drawing under whichever
                // of the footer or actions reaches higher.
                bottom.linkTo(barrier)
            },
            scaffoldState,
            selectedSeat,
            viewModel,
            selectedTravelerId
        ) { paddingValues ->
            ToggleScrim(
                bottomSheetState = scaffoldState.bottomSheetState,
                onClose = { scope.launch { scaffoldState.bottomSheetState.collapse() } }
            ) {
                Column(modifier = Modifier.padding(paddingValues)) {
                    // The header shows the pager's current page as the selected leg. Choosing a
                    // leg animates the pager to that page, which updates currentPage and so the
                    // header's selection.
                    SeatSelectionHeader(pagerState.currentPage, content, viewModel) { index ->
                        scope.launch { pagerState.animateScrollToPage(index) }
                    }
                    FlightsSeatSelectionToast(snackBarHostState = snackBarHostState)
                }
            }
        }

        SeatSelectionFooter(
            Modifier.constrainAs(footerRef) {
                bottom.linkTo(parent.bottom)
            },
            cabinLegendState,
            null,
            { seatSelectionAction.onToggleBottomSheet() }
        )

        // With a selected seat, price actions appear when traveler selection details exist, and
        // selection actions appear otherwise. Every callback in both only collapses the details
        // sheet.
        if (selectedSeat != null) {
            if (selectedTravelerId != null) {
                SeatPriceActions(
                    selectedSeat,
                    { scope.launch { scaffoldState.bottomSheetState.collapse() } },
                    { scope.launch { scaffoldState.bottomSheetState.collapse() } },
                    Modifier.constrainAs(actionsRef) {
                        bottom.linkTo(parent.bottom)
                    }
                )
            } else {
                SeatSelectionActions(
                    selectedSeat,
                    { scope.launch { scaffoldState.bottomSheetState.collapse() } },
                    { scope.launch { scaffoldState.bottomSheetState.collapse() } },
                    { scope.launch { scaffoldState.bottomSheetState.collapse() } },
                    Modifier.constrainAs(actionsRef) {
                        bottom.linkTo(parent.bottom)
                    }
                )
            }
        }
    }
}

/**
 * Draws a full-size Canvas over the content, with its alpha animated toward 1 when the sheet is
 * expanded and toward 0 otherwise. Tap and accessibility dismissal are attached only while the
 * sheet is expanded. When it is collapsed, the Canvas has no pointer handler, so taps reach the
 * content beneath.
 */
@Composable
fun ToggleScrim(
    bottomSheetState: BottomSheetState,
    color: Color = ModalBottomSheetDefaults.scrimColor,
    onClose: () -> Unit,
    content: @Composable () -> Unit
) {
    val dismissBottomSheet = stringResource(R.string.close_sheet)
    val alpha by animateFloatAsState(
        if (bottomSheetState.isExpanded) 1f else 0f,
        animationSpec = TweenSpec(),
        label = "FloatAnimation"
    )
    val dismissSheet = if (bottomSheetState.isExpanded) {
        Modifier
            .pointerInput(onClose) {
                detectTapGestures {
                    onClose()
                }
            }
            .semantics(mergeDescendants = true) {
                contentDescription = dismissBottomSheet
                // Returning true reports the accessibility click as handled.
                onClick {
                    onClose()
                    true
                }
            }
    } else {
        Modifier
    }

    Box {
        Box {
            content()
        }
        Canvas(
            Modifier
                .fillMaxSize()
                .then(dismissSheet)
        ) {
            // At alpha 0 the rectangle is fully transparent, so the collapsed state looks undimmed
            // while the Canvas stays in place.
            drawRect(color = color, alpha = alpha)
        }
    }
}

// Completes a pending seat selection once neither seat dialog is open.
fun handleSeatSelectionCompletion(
    dialogStateMap: SnapshotStateMap<String, Boolean>,
    viewModel: SeatSelectionViewModel
) {
    // Only FlightsSeatSelectionViewModel is handled. Both flags must be exactly false, and a
    // missing key reads as null, which fails the check. For example, {SEAT_CONTINUE_BOOKING=false}
    // with no close-dialog entry does not complete.
    if (viewModel is FlightsSeatSelectionViewModel) {
        if (dialogStateMap["SEAT_CONTINUE_BOOKING"] == false &&
            dialogStateMap["SEAT_CLOSE_COMPLETE_DIALOG"] == false
        ) {
            // completeSeatSelection runs only while the view model reports a pending completion,
            // so closing the dialogs alone does not finish the selection.
            if (viewModel.pendingCompletion().value) {
                viewModel.completeSeatSelection()
            }
        }
    }
}
