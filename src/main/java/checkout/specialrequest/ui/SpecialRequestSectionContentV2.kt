/*
 * Renders the special-request entry in checkout: a link that opens a side drawer, and the form
 * sheet shown inside that drawer. The main composable builds one tracking callback and one drawer
 * state, then passes both to the link-click and dismiss handlers, so every open and close event
 * reports through the same session and line of business. Opening comes only from the link handler.
 * Closing comes from the dismiss handler or from any drawer state change to Closed.
 */
package checkout.specialrequest.ui

import tracking.Tracking
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.checkout.signal.TelemetryLogger
import checkoutcontext.getCheckoutContext
import app.content.LineOfBusiness
import app.providers.SharedProviders
import com.eg.zenlatro.checkout.common.ModuleLinkClickEvent
import experiments.isPoliciesBottomSheetEnabled
import fragments.SpecialRequestArgs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mapping.toTitle
import garvavio.ComponentElement
import garvavio.GarvaVioEventMapper
import garvavio.GarvaVioEventType
import garvavio.GarvaVioSheetType
import garvavio.GarvaVioTrackingData
import specialrequest.SpecialRequestViewModel

@Composable
fun SpecialRequestSectionContentV2(
    modifier: Modifier,
    enabled: Boolean,
    specialRequestViewModel: SpecialRequestViewModel,
    isFormVisible: Boolean,
    args: SpecialRequestArgs?,
    onShowToast: (String) -> Unit
) {
    // A null title leaves the link out, and a null args gives no form either, so a missing args
    // renders nothing.
    val title = remember(args) { args.toTitle() }
    val formExperiments by specialRequestViewModel.formExperimentsFlow().collectAsStateWithLifecycle()
    val trackingAction = rememberTrackFormEvent()
    // The drawer state is made here, before either handler, because both handlers and the form
    // sheet must drive the same drawer instance.
    val drawerState = rememberSpecialRequestDrawerState(trackingAction)
    val onLinkClick = rememberLinkClickAction(drawerState, trackingAction)
    val onDismissClick = rememberDismissClickHandler(drawerState, trackingAction)

    // Any null step in the args chain yields null, which skips the form sheet while the link can
    // still show.
    val formArgs = remember(args) {
        args?.fragments()?.section()?.recommendationData()
    }

    if (title != null) {
        SpecialRequestLink(modifier, enabled, title, onLinkClick)
    }
    if (formArgs != null) {
        SpecialRequestFormSheetUpdate(drawerState, formArgs, isFormVisible, formExperiments, onDismissClick, specialRequestViewModel.experiments(), trackingAction, onShowToast)
    }
}

@Composable
fun rememberSpecialRequestDrawerState(trackingAction: (GarvaVioTrackingData) -> Unit): DrawerState = rememberDrawerState(DrawerValue.Closed) {
    // Closing the drawer by any state change is tracked as an outside click
    if (it == DrawerValue.Closed) {
        trackingAction(GarvaVioTrackingData(GarvaVioEventType.SIDE_SHEET_CLOSED, clickedElement = ComponentElement.OUTSIDE_CLICK, sheetType = GarvaVioSheetType.SPECIAL_REQUEST.trackingValue()))
    }
    // Returning true accepts every requested state change; false would veto it and keep the drawer
    // where it is.
    true
}

@Composable
fun rememberTrackFormEvent(): (GarvaVioTrackingData) -> Unit {
    val tracking = SharedProviders.trackingProvider.current.tracking
    val session = getCheckoutContext().current
    val sessionId = session.checkoutSessionId.orEmpty()
    val lob = session.lineOfBusiness
    // The lambda is rebuilt only when sessionId or lob changes, so the tracking instance is the
    // one from the composition that built it.
    return remember(sessionId, lob) {
        { garvaVioTrackingData: GarvaVioTrackingData -> sendFormTrackingEvent(sessionId, lob, tracking, garvaVioTrackingData) }
    }
}

private fun sendFormTrackingEvent(
    sessionId: String,
    lob: LineOfBusiness,
    tracking: Tracking,
    garvaVioTrackingData: GarvaVioTrackingData,
) {
    // When the mapper returns null for a given data and line of business, the event is dropped
    // without error.
    val event = GarvaVioEventMapper.toEvent(sessionId, garvaVioTrackingData, lob)
    if (event != null) {
        tracking.track(event, lob.name)
    }
}

@Composable
fun rememberLinkClickAction(drawerState: DrawerState, trackingAction: (GarvaVioTrackingData) -> Unit): () -> Unit {
    val session = getCheckoutContext().current
    val checkoutSessionId = session.checkoutSessionId.orEmpty()
    val lineOfBusiness = session.lineOfBusiness
    val isPoliciesBottomSheetEnable =
        SharedProviders.experimentProvider.current.isPoliciesBottomSheetEnabled()
    val scope = rememberCoroutineScope()
    // Keyed only on drawerState and trackingAction, so the session id, line of business and
    // experiment flag stay as read when the lambda was first built.
    return remember(drawerState, trackingAction) {
        {
            openPolicyDialog(scope, checkoutSessionId, lineOfBusiness, isPoliciesBottomSheetEnable, trackingAction, drawerState)
        }
    }
}

private fun openPolicyDialog(
    scope: CoroutineScope,
    checkoutSessionId: String,
    lineOfBusiness: LineOfBusiness,
    isBottomSheetEnabled :Boolean,
    trackingAction: (GarvaVioTrackingData) -> Unit,
    drawerState: DrawerState
) {
    // open() suspends while the drawer animates, so it runs in the composition scope; the
    // telemetry and tracking below fire at once without waiting for it.
    scope.launch {
        drawerState.open()
    }
    TelemetryLogger.logEvent(
        event = ModuleLinkClickEvent(
            moduleName = "product_summary",
            checkoutSessionId = checkoutSessionId,
            lineOfBusiness = lineOfBusiness,
            isBottomSheetEnabled = isBottomSheetEnabled,
            componentLocation = "product_cancellation_policy_dialog"
        )
    )
    trackingAction(
        GarvaVioTrackingData(
            GarvaVioEventType.SIDE_SHEET_OPENED,
            sheetType = GarvaVioSheetType.SPECIAL_REQUEST.trackingValue()
        )
    )
}

@Composable
fun rememberDismissClickHandler(drawerState: DrawerState, trackingAction: (GarvaVioTrackingData) -> Unit): (Boolean, ComponentElement) -> Unit {
    val scope = rememberCoroutineScope()
    return remember(drawerState, trackingAction) {
        { isWrongEmail: Boolean, componentElementText: ComponentElement ->
            handleDismiss(scope, trackingAction, drawerState, isWrongEmail, componentElementText)
        }
    }
}

private fun handleDismiss(
    scope: CoroutineScope,
    trackingAction: (GarvaVioTrackingData) -> Unit,
    drawerState: DrawerState,
    isWrongEmail: Boolean,
    componentElementText: ComponentElement
) {
    // With isWrongEmail true the drawer stays open, though the close event below can still be
    // tracked.
    if (isWrongEmail.not()) {
        scope.launch {
            drawerState.close()
        }
    }
    // UNKNOWN skips tracking, so handleDismiss(false, UNKNOWN) closes silently, while
    // handleDismiss(true, e) records a close for element e with the drawer still open.
    componentElementText.takeIf { it != ComponentElement.UNKNOWN }?.let {
        trackingAction(
            GarvaVioTrackingData(
                GarvaVioEventType.SIDE_SHEET_CLOSED,
                clickedElement = it,
                sheetType = GarvaVioSheetType.SPECIAL_REQUEST.trackingValue()
            )
        )
    }
}
