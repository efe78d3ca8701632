/*
 * Renders the bags step from a ComponentState. Loading and Initial show a loader, Success with
 * content shows the journey UI, and Failure or Success without content shows an error banner with
 * retry. The loaded path runs BagsComponentLoadedContent, then BagsAncillaryContent, then
 * BagsDetailsConstraintLayout, then BagsJourneyDetails. One saveable MutableState index, created
 * in BagsAncillaryContent and passed down, drives the tabs, the details pane and the bottom sheet.
 * User actions leave only as BagsIntent values through onIntent, and tracking goes through the
 * shared tracking provider tagged with the trip type.
 */
package app.bags.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstraintLayout
import app.bags.components.BagsDetailsBottomSheet
import app.bags.components.BagsJourneyDetailsContent
import app.bags.components.BagsSnackbarHost
import app.bags.components.BagsTabs
import app.bags.components.hideSheet
import app.bags.loading.BagsLoading
import app.bags.model.BagAction
import app.bags.model.BagsTracking
import app.bags.model.JourneyDetails
import app.components.BagsIntent
import app.components.ComponentState
import app.errors.ErrorBanner
import app.errors.ErrorMessaging
import app.providers.SharedProviders
import app.sheets.BottomSheetHelper
import app.types.BagsProduct
import com.renvarix.egds.tokens.c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows one journey item and turns its callbacks into tracking calls plus intents; index is the
 * tab position that both looks up the selection flag and is sent in every intent it builds.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BagsJourneyDetails(
    journey: JourneyDetails,
    state: BagsUiState,
    tripType: String,
    index: Int,
    coroutineScope: CoroutineScope,
    bottomSheetState: ModalBottomSheetState,
    modifier: Modifier,
    onIndexSelected: (Int) -> Unit,
    onAction: (BagsIntent) -> Unit
) {
    val tracking = SharedProviders.current.tracking
    val bagsJourney = state.journey
    TrackJourneyDetails(journey, tripType)
    // An index past the end of state.selected reads as false, e.g. a one-entry list with index 2
    // gives false instead of throwing.
    val selected = state.selected.getOrElse(index) { false }

    fun onBagAction(valueIndex: Int, action: BagAction) {
        // valueIndex is the chosen option's position within the item, while index identifies the
        // tab.
        onAction(RequestBagAction(selected = valueIndex, index, action))
    }

    fun onTrack() {
        // Any null link in the chain skips tracking; the analytics ids are sent even on the last
        // tab, where no tab change follows.
        journey.nextButton?.action?.buttonAction?.analytics?.forEach { BagsTracking.track(tracking, it.id, tripType) }
        // Moves on to the next journey tab when there is one
        if (index < bagsJourney.tabs.size - 1) {
            onIndexSelected(index + 1)
        }
    }

    fun onToggle(selectedItem: Boolean) {
        // Tracks item ids when the bag is toggled on and option ids when toggled off, then always
        // sends ToggleBag with the new value.
        if (selectedItem) {
            journey.bag?.items?.forEach { BagsTracking.track(tracking, it.id, tripType) }
        } else {
            journey.bag?.options?.forEach { BagsTracking.track(tracking, it.id, tripType) }
        }
        onAction(ToggleBag(index, selectedItem))
    }

    BagsJourneyDetailsContent(
        journey = journey,
        selectedItem = index,
        selected = selected,
        options = state.options,
        tripType = tripType,
        modifier = modifier,
        onSelect = { selectedIndex, it -> onBagAction(selectedIndex, it) },
        onTrack = { onTrack() },
        onHide = {
            hideSheet(coroutineScope, bottomSheetState)
        },
        onToggle = { onToggle(it) },
    )
}

/**
 * Owns the selected-tab index, bottom sheet state and snackbar host for the step and passes them
 * to the layout below, so tabs and details stay in step.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BagsAncillaryContent(
    state: BagsUiState,
    tripType: String,
    modifier: Modifier,
    onIntent: (BagsIntent) -> Unit
) {
    // Saveable, so the chosen tab survives recreation; it starts at the first tab.
    val selectedIndex = rememberSaveable { mutableStateOf(0) }
    val bottomSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val coroutineScope = rememberCoroutineScope()
    val sheetHelper = BottomSheetHelper().apply { Register() }
    val snackbarHostState = remember { SnackbarHostState() }
    val journey = state.journey

    // Local state changes first so the UI moves at once, then the change is reported as
    // SelectIndex.
    fun onIndexSelected(index: Int) {
        selectedIndex.value = index
        onIntent(SelectIndex(index))
    }

    // Shows the state's message and reports when the snackbar is gone
    LaunchedEffect(state.snackbarMessage) {
        if (!state.snackbarMessage.isNullOrEmpty()) {
            // Launched in the composition scope rather than the effect's own, so a new message
            // does not cancel the running show; dismissing the current snackbar instead ends the
            // previous showSnackbar, which completes that job.
            coroutineScope.launch {
                snackbarHostState.currentSnackbarData?.dismiss()
                // showSnackbar suspends until the snackbar is dismissed or times out, and only
                // then does the completion handler send SnackbarDismissed.
                snackbarHostState.showSnackbar(state.snackbarMessage)
            }.invokeOnCompletion { onIntent(SnackbarDismissed) }
        }
    }

    Column(modifier = modifier.fillMaxWidth()) {

        // Tabs appear only for two or more journey items; with one, a spacer keeps the vertical
        // offset instead.
        if (journey.tabs.size > 1) {
            BagsTabs(
                tabs = journey.tabs,
                tripType = tripType,
                selectedTabIndex = selectedIndex.value,
                modifier = Modifier.height(c_2.D5()),
                onSelect = { onIndexSelected(it) },
            )
        } else {
            Spacer(Modifier.height(c_2.z5()))
        }

        BagsDetailsConstraintLayout(
            state = state,
            tripType = tripType,
            selectedIndex = selectedIndex,
            bottomSheetState = bottomSheetState,
            sheetHelper = sheetHelper,
            snackbarHostState = snackbarHostState,
            onIndexSelected = { onIndexSelected(it) },
            onIntent = onIntent
        )

    }

}

/**
 * Sends a segment impression for each journey segment once per trip type, then hands off to the
 * ancillary content.
 */
@Composable
fun BagsComponentLoadedContent(
    state: BagsUiState,
    tripType: String,
    modifier: Modifier,
    onIntent: (BagsIntent) -> Unit
) {
    val journey = state.journey
    val tracking = SharedProviders.current.tracking

    LaunchedEffect(tripType) {
        journey.segments?.forEach { segment ->
           BagsTracking.trackSegment(tracking, segment.id, tripType)
        }
    }

    BagsAncillaryContent(
        state = state,
        tripType = tripType,
        modifier = modifier,
        onIntent = onIntent
    )
}

/**
 * Lays out the details pane filling the parent, the bottom sheet, and the snackbar host, with its
 * own coroutine scope for sheet actions.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BagsDetailsConstraintLayout(
    state: BagsUiState,
    tripType: String,
    selectedIndex: MutableState<Int>,
    bottomSheetState: ModalBottomSheetState,
    sheetHelper: BottomSheetHelper,
    snackbarHostState: SnackbarHostState,
    onIndexSelected: (Int) -> Unit,
    onIntent: (BagsIntent) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val journey = state.journey

    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {
        val (header, snackbar) = createRefs()

        // getOrNull means a selected index with no matching item draws no details pane, while the
        // sheet and snackbar are still composed.
        journey.items.getOrNull(selectedIndex.value)?.let { journeyItem ->
            BagsJourneyDetails(
                journey = journeyItem,
                state = state,
                tripType = tripType,
                index = selectedIndex.value,
                coroutineScope = coroutineScope,
                bottomSheetState = bottomSheetState,
                modifier = Modifier.constrainAs(header, EdgeConstraints),
                onIndexSelected = onIndexSelected,
                onAction = onIntent
            )
        }
        // Receives the same MutableState index, so the sheet can read or change the tab shared
        // with the tabs row.
        BagsDetailsBottomSheet(
            tripType = tripType,
            journey = journey,
            selectedIndex = selectedIndex,
            bottomSheetState = bottomSheetState,
            sheetHelper = sheetHelper,
            coroutineScope = coroutineScope
        )
        // Snackbar host kept at the bottom of the layout
        BagsSnackbarHost(
            modifier = Modifier.constrainAs(snackbar, TrailingConstraints).wrapContentHeight(Alignment.Bottom),
            snackbarHostState = snackbarHostState
        )
    }
}

/**
 * Entry point mapping each ComponentState status to a screen.
 */
@Composable
fun BagsDetailsStepUIWrapper(
    componentState: ComponentState<BagsUiState>,
    tripType: String,
    modifier: Modifier = Modifier,
    onIntent: (BagsIntent) -> Unit
) {
    when (componentState.status) {
        ComponentState.Loading -> {
            BagsLoading(modifier)
        }
        ComponentState.Initial -> {
            BagsLoading(modifier)
        }
        ComponentState.Success -> {
            val bagsUiState = componentState.content
            if (bagsUiState != null) {
                BagsComponentLoadedContent(
                    state = bagsUiState,
                    tripType = tripType,
                    modifier = modifier,
                    onIntent = onIntent
                )
            } else {
                // Missing content is shown as the error state
                RenderBagsError(
                    tripType = tripType,
                    modifier = modifier,
                    onIntent = onIntent
                )
            }
        }
        ComponentState.Failure -> {
            RenderBagsError(
                tripType = tripType,
                modifier = modifier,
                onIntent = onIntent
            )
        }
        // Empty draws nothing at all.
        ComponentState.Empty -> {
        }
    }
}

/**
 * Error banner whose retry tracks the retry and then asks for a reload with BagsRetry.
 */
@Composable
fun RenderBagsError(
    tripType: String,
    modifier: Modifier = Modifier,
    onIntent: (BagsIntent) -> Unit
) {
    val tracking = SharedProviders.current.tracking

    // Keyed on Unit, so the error is tracked once while this banner stays in composition.
    LaunchedEffect(Unit) {
        BagsTracking.trackError(tracking, tripType)
    }
    // The banner text comes from ErrorMessaging mapping this fixed Throwable for the BAGS product,
    // not from the real failure cause.
    val error = Throwable("Bag details fetch failed")
    val resources = LocalContext.current.resources
    val message = ErrorMessaging.fromThrowable(error, resources, BagsProduct.BAGS)

    ErrorBanner(
        message = message,
        modifier = modifier,
        onRetry = {
            BagsTracking.retry(tracking, tripType)
            onIntent(BagsRetry)
        }
    )
}

@Composable
fun TrackJourneyDetails(
    journey: JourneyDetails,
    tripType: String
) {
    val tracking = SharedProviders.current.tracking

    // Keyed on journey and tripType, so impressions are not re-sent on recomposition.
    LaunchedEffect(journey, tripType) {
        // Null impressions send nothing.
        journey.impressions?.forEach { BagsTracking.trackSegment(tracking, it.id, tripType) }
    }
}
