/*
 * Shows full-screen price dialogs whose open or closed state lives in a caller-owned
 * SnapshotStateMap keyed by dialog id. Callers open a dialog by setting its entry to true. Each
 * dialog then composes, and an effect switches a local visibility flag on so the enter animation
 * plays. The system dismiss request and the close button both go through dismissDialog, which
 * tracks the dismissal and clears the flag and the map entry. VelneRenDialog shows presentation
 * items, an optional summary and ancillary disclaimers; FlightsPostPriceSummaryDialog shows
 * seat-selection data with no disclaimers.
 */
package velneren

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import pricemodels.PricePresentation
import app.providers.LocalTrackingProvider

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.DesignTokens

import fullscreendialog.FullScreenDialog
import fullscreendialog.FullScreenDialogParams

import analyticsmapping.toEvent

import pricesummary.FullScreenDialogAnimation
import pricesummary.PriceSummaryList
import pricesummary.QueryConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import tracking.Tracking

import pricedetails.PricePresentationHeader
import pricedetails.PricePresentationItems

import analytics.trackEvent

import flightsmodels.SeatSelectionDetail

import pricemessage.PriceMessage

import typography.TextVariant

import fragments.AnalyticsEvent
import fragments.PriceSummaryData

// Tracks the dismissal, hides the animated content and marks the dialog as closed.
private fun dismissDialog(
    tracking: Tracking,
    dismissAnalytics: AnalyticsEvent,
    scope: CoroutineScope,
    isVisible: MutableState<Boolean>,
    dialogState: SnapshotStateMap<String, Boolean>,
    dialogId: String
) {
    // Tracking runs synchronously, before the state changes that are deferred to the coroutine
    // below.
    trackEvent(
        tracking,
        dismissAnalytics.toEvent(),
    )

    // Setting the map entry to false makes the caller's open check fail on recomposition, which
    // removes the Dialog. Resetting isVisible makes the next opening start hidden, so the enter
    // animation runs again.
    scope.launch {
        isVisible.value = false
        dialogState[dialogId] = false
    }
}

/**
 * Seat-selection body: the presentation header and message, the optional summary list, then a
 * trailing spacer. It reuses the "VelneRenDialogContent" test tag, so that tag finds either dialog
 * variant's body.
 */
@Composable
private fun FlightsPostPriceSummaryDialogContent(
    summary: PriceSummaryData? = null,
    data: SeatSelectionDetail.Data,
    queryConfig: QueryConfig? = null,
    onAction: (String) -> Unit = {}
) {
    Column(
        modifier = Modifier
            .testTag("VelneRenDialogContent")
            .padding(DesignTokens.spacePadding)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(DesignTokens.spaceGap),
        horizontalAlignment = Alignment.CenterHorizontally){
        PostPricePresentation(data)
        // A null summary skips the list entirely; queryConfig is passed through as is, even when
        // null.
        if (summary != null) {
            PriceSummaryList(
                summary = summary,
                modifier = Modifier.fillMaxWidth(),
                onAction = onAction,
                queryConfig = queryConfig
            )
        }
        // Adds spacePadding below the last item, on top of the column's own padding, inside the
        // scrollable area.
        Spacer(modifier = Modifier.height(DesignTokens.spacePadding))
    }
}

/**
 * Dialog for a PricePresentation. It shows while dialogState[dialogId] is true and fires the
 * analytics event once per distinct analytics value.
 */
@Composable
fun VelneRenDialog(
    dismissAnalytics: AnalyticsEvent,
    title: String,
    dialogState: SnapshotStateMap<String, Boolean>,
    dialogId: String,
    pricePresentation: PricePresentation,
    onAction: (String) -> Unit = {},
    summary: PriceSummaryData? = null,
    queryConfig: QueryConfig? = null,
    ancillary: AncillaryRequest = AncillaryRequest(emptyList()),
    analytics: ClientSideAnalytics? = null
) {
    val tracking = LocalTrackingProvider.current.tracking
    // Starts false even when the map entry is already true, so the first frame is hidden and the
    // effect below animates the content in.
    val isVisible = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // Keyed on the analytics value itself, so a new non-null value tracks again; null tracks
    // nothing.
    LaunchedEffect(analytics) {
        analytics?.let {
            trackEvent(tracking, it)
        }
    }

    // A missing id reads as null, which fails this check, so unknown ids stay closed.
    if (dialogState[dialogId] == true){
        // Starts the enter animation once the dialog has been opened
        LaunchedEffect(dialogState[dialogId]) {
            // Checks the entry again when the effect runs, so the flag is set only while the entry
            // is still true.
            if (dialogState[dialogId] == true) {
                isVisible.value = true
            }
        }
        // isVisible is not a key, but it is remembered above, so the captured state object stays
        // the same across recompositions.
        val onDismissRequest = remember(tracking, dismissAnalytics, scope, dialogState, dialogId) {
            {
                dismissDialog(
                    tracking,
                    dismissAnalytics,
                    scope,
                    isVisible,
                    dialogState,
                    dialogId,
                )
            }
        }
        // Turning off the platform default width lets the full-screen content span the whole
        // window.
        Dialog(
            properties = DialogProperties(
                usePlatformDefaultWidth = false,
            ),
            onDismissRequest = onDismissRequest
        ) {
            FullScreenDialogAnimation(isVisible.value) {
                // Same dismissal as onDismissRequest, so the close button and a system dismiss
                // both track the event and close the dialog.
                val hideFlightsDialog = remember(tracking, dismissAnalytics, scope, dialogState, dialogId) {
                    {
                        dismissDialog(
                            tracking,
                            dismissAnalytics,
                            scope,
                            isVisible,
                            dialogState,
                            dialogId,
                        )
                    }
                }
                FullScreenDialog(
                    FullScreenDialogParams(
                        title = title,
                        onClose = hideFlightsDialog,
                        content = {
                            VelneRenDialogContent(summary, pricePresentation, queryConfig, onAction, ancillary)
                        }
                    )
                )
            }
        }
    }

}

/**
 * Scrollable body of VelneRenDialog. It shows presentation items, the optional summary and the
 * disclaimers, spaced by spaceSection.
 */
@Composable
fun VelneRenDialogContent(
    summary: PriceSummaryData? = null,
    pricePresentation: PricePresentation,
    queryConfig: QueryConfig? = null,
    onAction: (String) -> Unit = {},
    ancillary: AncillaryRequest = AncillaryRequest(emptyList()),

) {
    Column(
        modifier = Modifier
            .testTag("VelneRenDialogContent")
            .padding(DesignTokens.spacePadding)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(DesignTokens.spaceSection),
        horizontalAlignment = Alignment.CenterHorizontally){
        // mergeDescendants makes accessibility services treat the presentation items as a single
        // node.
        PricePresentationItems(pricePresentation, Modifier.semantics(mergeDescendants=true) {  })
        if (summary != null) {
            PriceSummaryList(
                summary = summary,
                modifier = Modifier.fillMaxWidth(),
                onAction = onAction,
                queryConfig = queryConfig
            )
        }

        // Disclaimers come after the summary; an empty list adds nothing to the column.
        Disclaimers(ancillary)

        Spacer(modifier = Modifier.height(DesignTokens.spacePadding))
    }
}

/**
 * Shows the presentation items header, then the header message only when one exists.
 */
@Composable
fun PostPricePresentation(data: SeatSelectionDetail.Data, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.testTag("PricePresentation"),
        verticalArrangement = Arrangement.spacedBy(DesignTokens.spaceGap),
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        PricePresentationHeader(data.presentation.items)
        // Both header and message may be null; either one being missing skips PriceMessage.
        val header = data.presentation.header?.message
        if (header != null) {
            PriceMessage(header)
        }
    }
}

@Composable
private fun Disclaimers(ancillary: AncillaryRequest){
    val disclaimers = ancillary.disclaimers
    // Returns without emitting anything when there are no disclaimers, so no empty Column takes up
    // spacing in the parent.
    if (disclaimers.isNotEmpty()) {
        Column (
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            // map is used only to emit one Text per disclaimer string in list order; its result is
            // discarded.
            disclaimers.map {
                Text(it, TextVariant.Standard())
            }
        }
    }
}

/**
 * Same open, animate and dismiss flow as VelneRenDialog, but the body is built from
 * SeatSelectionDetail.Data and has no ancillary disclaimers.
 */
@Composable
fun FlightsPostPriceSummaryDialog(
    dismissAnalytics: AnalyticsEvent,
    title: String,
    dialogState: SnapshotStateMap<String, Boolean>,
    dialogId: String,
    pricePresentation: SeatSelectionDetail.Data,
    onAction: (String) -> Unit = {},
    summary: PriceSummaryData? = null,
    queryConfig: QueryConfig? = null,
    analytics: ClientSideAnalytics? = null
) {
    val tracking = LocalTrackingProvider.current.tracking
    val isVisible = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // The key is whether analytics is present, so the effect reruns only when that presence
    // changes, not when a different non-null value arrives.
    LaunchedEffect(analytics!=null) {
        trackEvent(tracking, analytics)
    }

    if (dialogState[dialogId] == true){
        // Starts the enter animation once the dialog has been opened
        LaunchedEffect(dialogState[dialogId]) {
            // Confirms the entry is still true when the effect runs before the enter animation is
            // triggered.
            if (dialogState[dialogId] == true) {
                isVisible.value = true
            }
        }
        val onDismissRequest = remember(tracking, dismissAnalytics, scope, dialogState, dialogId) {
            {
                dismissDialog(
                    tracking,
                    dismissAnalytics,
                    scope,
                    isVisible,
                    dialogState,
                    dialogId,
                )
            }
        }
        // Full-width dialog; onDismissRequest handles back presses and outside taps through the
        // same dismissal path.
        Dialog(
            properties = DialogProperties(
                usePlatformDefaultWidth = false,
            ),
            onDismissRequest = onDismissRequest
        ) {
            FullScreenDialogAnimation(isVisible.value) {
                val hideFlightsDialog = remember(tracking, dismissAnalytics, scope, dialogState, dialogId) {
                    {
                        dismissDialog(
                            tracking,
                            dismissAnalytics,
                            scope,
                            isVisible,
                            dialogState,
                            dialogId,
                        )
                    }
                }
                // Passes the seat-selection data to FlightsPostPriceSummaryDialogContent in place
                // of a PricePresentation.
                FullScreenDialog(
                    FullScreenDialogParams(
                        title = title,
                        onClose = hideFlightsDialog,
                        content = {
                            FlightsPostPriceSummaryDialogContent(summary, pricePresentation, queryConfig, onAction)
                        }
                    )
                )
            }
        }
    }

}
