/*
 * Shows a next-best-action recommendation from a query response, either as a modal bottom sheet
 * that appears after a delay or as an inline card, depending on the attach UI type.
 * AttachNextBestActionContent reads the response state, shows a loading placeholder only for
 * ATTACH_UI_2, and passes successful data that has a section to HandleAttachUIType.
 * HandleAttachUIType then picks the sheet or the card. Both paths send a Presented event with the
 * impression payload when first shown, and the sheet also sends Close with the interaction payload
 * when dismissed. A refresh-signal subscription forwards to onRefresh so the caller can reload the
 * state.
 */
package attach.ui.nextBestAction

import a14.DefaultFetchCallback
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.dialog
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import app.recommendations.AttachNextBestActionQuery
import com.renvarix.egds.components.core.composables.EGDSCard
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import hj4.TypographyStyle
import app.providers.LocalSignalProvider
import app.providers.LocalTrackingProvider
import kh4.Border
import kh4.CardContent
import kh4.CardProps
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import l14.Tracking
import app.graphql.Response
import bottomsheet.EgdsBottomSheet
import rb2.NextBestActionEventType
import rb2.NextBestActionTrackingEvent
import ug4.footerBackgroundColor
import ug4.sheetBackgroundColor
import vg4.SurfaceContainer
import xi4.BottomSheetType
import app.content.AttachUIType
import app.content.PayloadType
import z04.FetchCallback

@Composable
fun AttachNextBestActionContent(
    sheetDisplayDelay: Long = 0L,
    modifier: Modifier = Modifier,
    onRefresh: FetchCallback = DefaultFetchCallback,
    state: State<Response<AttachNextBestActionQuery.Data>>,
    attachUIType: AttachUIType
) {
    val signalProvider = LocalSignalProvider.current
    val coroutineScope = rememberCoroutineScope()
    // Remembering the wrapper keyed on onRefresh keeps its identity stable across recompositions,
    // so the LaunchedEffect below is not cancelled and restarted on every recomposition.
    val onRefreshEvent: (RefreshEvent) -> Unit = remember(onRefresh) { { onRefresh.invoke() } }
    LaunchedEffect(onRefreshEvent) {
        // The subscription is tied to this effect's scope. It is keyed on the callback, so it
        // resubscribes only when onRefresh changes.
        signalProvider.subscribe(RefreshEvent::class, this, Dispatchers.Main, null, onRefreshEvent)
    }
    // Moment of first composition, used to time when the bottom sheet appears
    val startTime = remember { System.currentTimeMillis() }
    // Reading state.value here makes this composable recompose whenever the response changes. An
    // ErrorResponse renders nothing.
    when (val result = state.value) {
        is Response.LoadingResponse -> {
            // The loading placeholder appears only for ATTACH_UI_2. With ATTACH_UI_1, nothing is
            // shown until data arrives.
            if (attachUIType == AttachUIType.ATTACH_UI_2) {
                contentLoading()
            }
        }
        is Response.SuccessResponse -> {
            // A success without a section renders nothing at all, so no card, no sheet and no
            // Presented event.
            if (result.data.section != null) {
                // startTime comes from the first composition of the parent, so the sheet delay
                // counts from when loading began, not from when data arrived.
                HandleAttachUIType(modifier, result.data, attachUIType, startTime, sheetDisplayDelay)
            }
        }
        is Response.ErrorResponse -> {
        }
    }
}

@Composable
fun HandleAttachUIType(
    modifier: Modifier,
    data: AttachNextBestActionQuery.Data,
    attachUIType: AttachUIType,
    startTime: Long,
    sheetDisplayDelay: Long
) {
    val tracking = LocalTrackingProvider.current.tracking
    // Only ATTACH_UI_1 gets the bottom sheet; every other value, including ATTACH_UI_2, gets the
    // inline card.
    if (attachUIType == AttachUIType.ATTACH_UI_1) {
        AttachNBABottomSheet(data, startTime, sheetDisplayDelay, tracking)
    } else {
        AttachNBACTADisplay(data, modifier, tracking)
    }
}

@Composable
fun AttachNBACTADisplay(data: AttachNextBestActionQuery.Data, modifier: Modifier = Modifier, tracking: Tracking) {
    // Keyed on Unit, so Presented is tracked once each time this card enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        trackPresented(tracking, getImpressionPayload(data))
    }
    Column(modifier = modifier) {
        EGDSCard(
            CardProps(
                CardContent(false) {
                    // The card holds only the CTA section; the disclaimer footer is placed below
                    // the card, outside its border.
                    attachBookedCTASection(data, tracking)
                },
                border = Border.NONE
            )
        )
        NextBestActionFooter(data)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AttachNBABottomSheet(
    data: AttachNextBestActionQuery.Data,
    startTime: Long,
    sheetDisplayDelay: Long,
    tracking: Tracking
) {
    // Skipping the partially expanded state means show() opens the sheet straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    val focusRequester = remember { FocusRequester() }
    // Set to true by the sheet body through onContentDisplayed; it drives the focus effect below.
    var isContentDisplayed by remember { mutableStateOf(false) }
    var showBottomSheet by remember { mutableStateOf(false) }
    // Recomputed on each recomposition; dismissSheet captures the value current when it was built.
    val interactionPayload = getInteractionPayload(data)
    // hide() suspends, so it runs in a coroutine. The sheet is hidden before it is removed from
    // composition, and Close is tracked last.
    val dismissSheet: () -> Unit = {
        coroutineScope.launch {
            sheetState.hide()
            showBottomSheet = false
            trackClose(tracking, interactionPayload)
        }
    }
    LaunchedEffect(Unit) {
        // Wait for whatever is left of the display delay since the content was first shown
        val elapsed = System.currentTimeMillis() - startTime
        // Example: with a delay of 2000 and 500 ms elapsed, it waits 1500 ms. If 2500 ms have
        // already elapsed, the negative value makes delay return at once.
        delay(sheetDisplayDelay - elapsed)
        // The flag is set before show() so the sheet is in composition when it is asked to expand.
        showBottomSheet = true
        sheetState.show()
        trackPresented(tracking, getImpressionPayload(data))
    }
    // Focus is requested only once the body reports it is displayed and the sheet is visible. The
    // key makes the effect run again when isContentDisplayed turns true.
    LaunchedEffect(isContentDisplayed) {
        if (isContentDisplayed && showBottomSheet) {
            focusRequester.requestFocus()
        }
    }
    if (showBottomSheet) {
        // Passing dismissSheet as onDismiss means closing by swipe or by tapping outside also
        // hides the sheet and tracks Close.
        EgdsBottomSheet(
            BottomSheetType.Custom(false) {
                Box {
                    // The header's close callback dismisses the sheet only when called with true;
                    // false is ignored.
                    NextBestActionContent(
                        data,
                        { close: Boolean -> if (close) dismissSheet() },
                        focusRequester,
                        tracking,
                        { isContentDisplayed = true }
                    )
                }
            },
            sheetState,
            Modifier.semantics { dialog() },
            ModalBottomSheetProperties(true),
            true,
            true,
            false,
            windowInsets = { BottomSheetDefaults.windowInsets },
            onDismiss = dismissSheet
        )
    }
}

@Composable
fun NextBestActionContent(
    data: AttachNextBestActionQuery.Data,
    closeSheet: (Boolean) -> Unit,
    focusRequester: FocusRequester,
    tracking: Tracking,
    onContentDisplayed: () -> Unit = {}
) {
    // If any link in this chain is null, the body is skipped, but the header and the CTA footer
    // still render.
    val body = data.section?.nextBestAction?.content?.body
    SurfaceContainer(sheetBackgroundColor()) {
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            NextBestActionSheetHeader(closeSheet)
            body?.let {
                NextBestActionSheetBody(it, focusRequester, onContentDisplayed)
            }
            // The CTA section and disclaimer sit on a separate footer surface, padded at the
            // bottom inside the scrolling column.
            SurfaceContainer(footerBackgroundColor()) {
                Column(
                    modifier = Modifier.testTag("AttachNBACTAFooter")
                        .padding(bottom = DesignTokens.footerBottomSpacing)
                ) {
                    attachBookedCTASection(data, tracking)
                    NextBestActionFooter(data)
                }
            }
        }
    }
}

@Composable
fun NextBestActionFooter(data: AttachNextBestActionQuery.Data) {
    // If the footer or its disclaimer is missing, nothing is drawn.
    data.section?.nextBestAction?.footer?.disclaimer?.let { disclaimer ->
        EGDSText(
            disclaimer.text.toString(),
            TypographyStyle.Caption(textAlign = TextAlign.Center),
            Modifier.testTag("AttachNBACTADisplayDisclaimer")
                .fillMaxWidth()
                .padding(vertical = DesignTokens.disclaimerVerticalSpacing)
        )
    }
}

/**
 * Takes the payload of the first analytics entry whose event type is INTERACTION. Returns an empty
 * string if the section, the analytics list or a matching entry is missing.
 */
fun getInteractionPayload(data: AttachNextBestActionQuery.Data): String =
    data.section?.nextBestAction?.analytics
        ?.firstOrNull { it.clientSideAnalytics.eventType == PayloadType.INTERACTION }
        ?.clientSideAnalytics?.payload ?: ""

/**
 * Same lookup as getInteractionPayload, but for the first IMPRESSION entry.
 */
fun getImpressionPayload(data: AttachNextBestActionQuery.Data): String =
    data.section?.nextBestAction?.analytics
        ?.firstOrNull { it.clientSideAnalytics.eventType == PayloadType.IMPRESSION }
        ?.clientSideAnalytics?.payload ?: ""

fun trackClose(tracking: Tracking, payloadClose: String) {
    // An empty payload sends no event, so a missing analytics entry silently skips Close tracking.
    if (payloadClose.length > 0) {
        tracking.track(NextBestActionTrackingEvent.create(NextBestActionEventType.Close, payloadClose), payloadClose)
    }
}

fun trackPresented(tracking: Tracking, payloadPresented: String) {
    // As in trackClose, Presented is sent only when a non-empty impression payload was found.
    if (payloadPresented.length > 0) {
        tracking.track(NextBestActionTrackingEvent.create(NextBestActionEventType.Presented, payloadPresented), payloadPresented)
    }
}
