/*
 * Drives the lodging compare screen from a shared mode flow. In SHEET mode it shows a bottom sheet
 * whose compare button may switch to TABLE. In TABLE mode it shows a comparison table inside a
 * bottom-sheet dialog. Card actions from the table pass through one remembered DataResult callback
 * into handleCompareAction, which removes a card, opens a property card through the interaction
 * callback, or returns to the sheet. Every mode change goes through CompareStateManager, and
 * logCompareChange switches to TABLE only when more than one card is selected. A remembered open
 * flag and the view model's swipe lock are shared state, and the swipe lock also drives the
 * loading overlay.
 */
package lodging.propertycompare

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.eg.calnovan.providers.TelemetryProvider
import com.renvarix.egds.components.core.composables.LoadingIndicator
import com.eg.zenlatro.lodgingsrp.R as LodgingSrpR
import com.eg.zenlatro.common.R as CommonR
import com.renvarix.egds.tokens.R as TokensR
import comparestate.CompareChangeSource
import comparestate.CompareMode
import comparestate.CompareStateManager
import talvatia.TalvaTiaTable
import app.providers.SharedProviders
import quatato.QuataToInteraction
import bottomsheet.BottomSheetContent
import bottomsheet.M2BottomSheetViewModel
import sponsored.AncillaryRequest
import propertycard.PropertyCardData
import sheet.BottomSheetContainer
import comparetable.CompareCardAction
import dialog.ButtonComponents
import app.content.FilterOption
import telemetry.Tracking
import telemetry.TrackingEvent
import telemetry.log
import comparetable.DataResult
import ixvelor.IxveLorHelper
import contentevents.ContentEvent
import compareitems.CompareTableItem
import loading.LoadingIndicatorType
import stateholder.CompareStateHolder

@Composable
fun CompareTableState(
    viewModel: LodgingCompareViewModel,
    m2BottomSheetViewModel: M2BottomSheetViewModel,
    parentFilter: FilterOption?,
    haveTheSameCompareOptions: Boolean,
    interaction: (QuataToInteraction) -> Unit
) {
    val tracking = SharedProviders.trackingProvider.current.tracking
    // A new request is created on every recomposition, but only the one from the first composition
    // is used, because the remembered DataResult lambda below captures it.
    val ixveLorCVM = AncillaryRequest.create()
    val telemetryProvider = SharedProviders.telemetryProvider.current
    val experimentProvider = SharedProviders.experimentProvider.current

    // The state is collected with lifecycle awareness, so the when branch below recomposes
    // whenever CompareStateManager emits a new mode.
    val compareModeState = CompareStateManager.modeState().collectAsStateWithLifecycle()
    val retainState = remember { CompareStateHolder() }
    // The flag starts true and is shared by reference with every handler, which flips it through
    // setTableOpen. remember keeps the same instance across recompositions.
    val stableIsTableOpen = remember { mutableStateOf(true) }
    retainState.Content()
    // The DataResult is built once, so its action lambda keeps the viewModel, interaction and
    // telemetryProvider from the first composition. Later changes to those parameters do not reach
    // handleCompareAction.
    val state = remember {
        mutableStateOf(
            DataResult(
                { sponsoredCardAction ->
                    handleCompareAction(
                        mainViewModel = viewModel,
                        stableIsTableOpen = stableIsTableOpen,
                        ixveLorCVM = ixveLorCVM,
                        interactionListener = interaction,
                        telemetryProvider = telemetryProvider,
                        sponsoredCardAction = sponsoredCardAction
                    )
                },
                tracking,
                experimentProvider,
                false
            )
        )
    }

    // SideEffect runs after every successful recomposition, so the pending sign-in check repeats
    // each time.
    SideEffect { onSignInResult(telemetryProvider, viewModel) }

    when (compareModeState.value) {
        CompareMode.SHEET -> {
            // A fresh request is made for each composition of this branch and handed to
            // onCompareButtonClick for the submit.
            val ixveLorCVM2 = AncillaryRequest.create()
            BottomSheetContent.show(m2BottomSheetViewModel) {
                onCompareButtonClick(
                    telemetryProvider = telemetryProvider,
                    mainViewModel = viewModel,
                    ixveLorCVM2 = ixveLorCVM2,
                    stableIsTableOpen = stableIsTableOpen,
                    interactionListener = interaction,
                )
            }

        }
        CompareMode.TABLE -> {
            CompareTable(
                viewModel,
                getCompareTableState(state),
                parentFilter,
                {
                    onTableClose(
                        mainViewModel = viewModel,
                        tracking = tracking,
                        haveTheSameCompareOptions = haveTheSameCompareOptions
                    )

                },
                isTableOpen(stableIsTableOpen),
            )
            // This is called during composition, so it runs on every recomposition of the TABLE
            // branch. It records an open table only when haveTheSameCompareOptions is false.
            updateTableTracking(true, haveTheSameCompareOptions)
        }
    }
}

/**
 * Used as the success callback of a shown property card: it releases the swipe lock and returns
 * the compare UI to sheet mode.
 */
private fun closeSheet(mainViewModel: LodgingCompareViewModel) {
    mainViewModel.swipeLocked.value = false
    CompareStateManager.setMode(CompareMode.SHEET)
}

@Composable
private fun PropertyDetailLoading(mainViewModel: LodgingCompareViewModel) {
    // Local visibility flag that stays false until swipeLockedState emits a value.
    val compareTableLoading = remember { mutableStateOf(false) }
    // The effect is keyed on the view model, so collection restarts if a different view model is
    // passed and is cancelled when this composable leaves composition.
    LaunchedEffect(mainViewModel) {
        mainViewModel.swipeLockedState.collect(
            VisibilityCollector(compareTableLoading)
        )
    }

    // Shown only while the last value emitted by swipeLockedState is true.
    LoadingIndicator(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(TokensR.color.card__background_color)),
        type = LoadingIndicatorType.Standard,
        visible = isLoading(compareTableLoading)
    )
}

private fun getCompareTableState(mutableState: MutableState<DataResult>): DataResult {
    val compareTableState = mutableState.value
    return compareTableState
}

/**
 * Dispatches one table card action. Remove marks the table closed before dropping the card at the
 * given index, and Dismiss returns to sheet mode.
 */
private fun handleCompareAction(
    mainViewModel: LodgingCompareViewModel,
    stableIsTableOpen: MutableState<Boolean>,
    ixveLorCVM: AncillaryRequest,
    interactionListener: (QuataToInteraction) -> Unit,
    telemetryProvider: TelemetryProvider,
    sponsoredCardAction: CompareCardAction
) {
    when (sponsoredCardAction) {
        is CompareCardAction.Remove -> {
            setTableOpen(stableIsTableOpen, false)
            mainViewModel.removeSelectedCard(sponsoredCardAction.index)
        }

        is CompareCardAction.Select -> {
            // getOrNull turns an out-of-range index into no action. For example, index 3 with
            // three selected cards yields null. Otherwise swipe is locked and the host is asked to
            // show that card, with closeSheet on success and showCompareTable on redraw.
            mainViewModel.selectedCards.getOrNull(sponsoredCardAction.index)?.let { property ->
                mainViewModel.swipeLocked.value = true
                showCompareCard(
                    property.cardData,
                    ixveLorCVM,
                    interactionListener,
                    {
                        closeSheet(mainViewModel)
                    }
                ) {
                    showCompareTable(mainViewModel, telemetryProvider, stableIsTableOpen)
                }
            }
        }

        is CompareCardAction.Dismiss -> {
            CompareStateManager.setMode(CompareMode.SHEET)
        }
    }

}

/**
 * Re-entry from a property detail page: swipe is unlocked and the table marked open, then
 * logCompareChange decides whether the mode actually becomes TABLE.
 */
private fun showCompareTable(mainViewModel: LodgingCompareViewModel, telemetryProvider: TelemetryProvider, stableIsTableOpen: MutableState<Boolean>) {
    mainViewModel.swipeLocked.value = false

    setTableOpen(stableIsTableOpen, true)
    logCompareChange(
        telemetryProvider = telemetryProvider,
        viewModel = mainViewModel,
        changeSource = CompareChangeSource.PdpToCompareTable
    )

}

/**
 * Tracks only when the second flag is false. For example, updateTableTracking(true, true) does
 * nothing.
 */
private fun updateTableTracking(isTableOpen: Boolean, isLoggedIn: Boolean) {
    if (!isLoggedIn) {
        CompareStateManager.trackTableOpen(isTableOpen)
    }
}

private fun onTableClose(
    mainViewModel: LodgingCompareViewModel,
    tracking: Tracking,
    haveTheSameCompareOptions: Boolean
) {

    // Falls back to a fixed referrer id when the feed, its analytics or the referrerId is null.
    // The link name and event type are passed on as possibly null.
    val mainCardDetailsTracking = mainViewModel.trackingFeed?.analytics?.clientSideAnalytics?.referrerId
        ?: "HOT.SR.PROPERTY.COMPARISON.modal.close"
    val textFeedLinkName = mainViewModel.trackingFeed?.analytics?.clientSideAnalytics?.linkName
    val eventType = mainViewModel.trackingFeed?.analytics?.clientSideAnalytics?.eventType?.value
    tracking.track(mainCardDetailsTracking, textFeedLinkName, eventType)

    // close table
    CompareStateManager.setMode(CompareMode.SHEET)
    // Runs after the mode change and records the table as closed, using the same flag rule as the
    // TABLE branch.
    updateTableTracking(false, haveTheSameCompareOptions)
}

/**
 * The open flag is set and the mode switch attempted before the selected cards are submitted. The
 * CompareSelected interaction is emitted from the submit callback.
 */
private fun onCompareButtonClick(
    telemetryProvider: TelemetryProvider,
    mainViewModel: LodgingCompareViewModel,
    ixveLorCVM2: AncillaryRequest,
    stableIsTableOpen: MutableState<Boolean>,
    interactionListener: (QuataToInteraction) -> Unit
) {
    setTableOpen(stableIsTableOpen, true)
    logCompareChange(
        telemetryProvider = telemetryProvider,
        viewModel = mainViewModel,
        changeSource = CompareChangeSource.CompareButton
    )

    IxveLorHelper.submit(ixveLorCVM2, mainViewModel.selectedCards) {
        onCompareSubmit(mainViewModel, interactionListener)
    }
}

/**
 * Logs a change caused by sign-in only while CompareStateManager reports a pending sign-in. It
 * then clears the flag, so later SideEffect runs skip it.
 */
private fun onSignInResult(telemetryProvider: TelemetryProvider, mainViewModel: LodgingCompareViewModel) {
    if (CompareStateManager.hasPendingSignIn()) {
        logCompareChange(
            telemetryProvider = telemetryProvider,
            viewModel = mainViewModel,
            changeSource = CompareChangeSource.SignIn
        )
        CompareStateManager.clearPendingSignIn()
    }
}

private fun logCompareChange(
    telemetryProvider: TelemetryProvider,
    viewModel: LodgingCompareViewModel,
    changeSource: CompareChangeSource
) {

    // Two or more selected cards switch the mode to TABLE. With zero or one card the mode stays
    // unchanged and only a custom event naming the source is logged. For example, a compare button
    // press with one card logs CompareButton and stays in SHEET.
    if (viewModel.selectedCards.size > 1) {
        CompareStateManager.setMode(CompareMode.TABLE)
    } else {
        telemetryProvider.log(
            TrackingEvent.Custom(
                CompareStateManager.currentPage(),
                "Compare state has changed to CompareTable from ${changeSource.name}"
            )
        )
    }
}


/**
 * Passes the current selectedCards list to the host as a CompareSelected interaction.
 */
private fun onCompareSubmit(
    mainViewModel: LodgingCompareViewModel,
    interactionListener: (QuataToInteraction) -> Unit
) = interactionListener(QuataToInteraction.CompareSelected(mainViewModel.selectedCards))


/**
 * Hands the card to the host with both callbacks. The result callback filters so that onSuccess
 * runs only when the host reports success, while reDrawDialog is passed through unchanged.
 */
private fun showCompareCard(
    quataToData: PropertyCardData,
    ixveLorCVM: AncillaryRequest,
    interaction: (QuataToInteraction) -> Unit,
    onSuccess: () -> Unit,
    reDrawDialog: () -> Unit
) {
    interaction.invoke(
        QuataToInteraction.ShowCompareCard(
            quataToData,
            reDrawDialog,
            { success -> if (success) onSuccess() },
            listingItem = quataToData.listingItem
        )
    )

    // A click content event is tracked only while the ancillary request is not ready.
    if (!IxveLorHelper.isReady(ixveLorCVM)) {
        IxveLorHelper.track(
            ixveLorCVM,
            item = quataToData,
            event = ContentEvent.CLICK
        )
    }
}

// This is to hold table open or closed state
private fun isTableOpen(stableIsTableOpen: MutableState<Boolean>): Boolean {
    return stableIsTableOpen.value
}

private fun setTableOpen(stableIsTableOpen: MutableState<Boolean>, isTableOpen: Boolean) {
    stableIsTableOpen.value = isTableOpen
}


private fun isLoading(mutableState: MutableState<Boolean>): Boolean {
    val compareTableState = mutableState.value
    return compareTableState
}

/**
 * Wraps the table in a bottom-sheet dialog. Both the dialog config's dismiss and the container's
 * dismiss call onClose, so either path runs onTableClose.
 */
@Composable
private fun CompareTable(
    mainViewModel: LodgingCompareViewModel,
    compareTableState: DataResult,
    parentFilter: FilterOption?,
    onClose: () -> Unit,
    haveTheSameCompareOptions: Boolean
) {

    // The title and dismiss label come from the feed's labels when they are present, or else from
    // string resources.
    val compareTableTitle = mainViewModel.trackingFeed?.labels?.text?.title ?: stringResource(LodgingSrpR.string.lodging_compare)
    val dismissButtonLabel = mainViewModel.trackingFeed?.labels?.text?.closeText ?: stringResource(CommonR.string.close_dialog)

    val content: @Composable () -> Unit = {

        Box(contentAlignment = Alignment.Center) {
            val filterValues = parentFilter

            // The item count and the items both come from selectedCards in order. The item slot
            // renders only CompareTableItem entries and leaves others empty.
            TalvaTiaTable(
                noOfItems = mainViewModel.selectedCards.size,
                data = compareTableState,
                isLoggedIn = haveTheSameCompareOptions,
                filter = filterValues,
                items = mainViewModel.selectedCards.map { it.cardData.compareItem }.toList(),
            ) { item ->
                if (item is CompareTableItem) {
                    TalvaTiaItem(item, compareTableState)
                }
            }
            // Placed after the table in the same centred Box, so the loading indicator draws over
            // the table.
            PropertyDetailLoading(mainViewModel)

        }

    }


    BottomSheetContainer.show(
        ButtonComponents.DialogConfig(
            compareTableTitle,
            onDismiss = { onClose() },
            dismissButtonLabel,
            isExpanded = false,
            content = content
        ),
        capContainer = true,
        coverScreen = false,
        modifier = Modifier.background(colorResource(TokensR.color.card__background_color)),
        onDismiss = { onClose() },
    )
}
