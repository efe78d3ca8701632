/*
 * Builds the "remove from trip" menu entry: a tappable row that records analytics and opens a
 * confirmation dialog, plus the loading dialog shown while the removal runs. Three remembered
 * states live in RemoveItemFromTrip (spinner shown, confirmation open, request start time), and
 * the private extension helpers get their setters or holders so they can change them. On confirm,
 * the dialog closes, the spinner opens and a start time is stored. The error or success handler
 * then hides the spinner, tracks analytics, sends signals to the caller through onResult, reports
 * timed telemetry and clears the start time.
 */
package trips.menu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.eg.zenlatro.common.R
import com.eg.calnovan.providers.TelemetryProvider
import com.renvarix.egds.components.core.composables.Icon
import com.renvarix.egds.components.core.composables.Text as EgdsText
import com.renvarix.egds.components.core.views.EGDSLoadingSpinner
import com.renvarix.egds.tokens.ColorTokens
import com.renvarix.egds.tokens.SpacingTokens
import ax3.DataAction
import ax3.MessageSignal
import ax3.RefreshSignal
import ax3.ResultSignal
import ax3.SignalWrapper
import bx3.LoadingState
import bx3.MessageDialog
import ch.BrameVanIconModel
import g2.z
import gd0.ModuleTelemetry
import app.trips.mapping.toAnalytics
import app.trips.mapping.trackEvent
import hj4.TextStyleHolder
import hj4.TextTheme
import app.providers.LocalEgSignalProvider
import app.providers.LocalTelemetryProvider
import app.providers.LocalTrackingProvider
import jk2.toIconResId
import kc0.TrackingEvent
import kh4.SpinnerStyle
import ki4.IconSize
import l14.Tracking
import q41.ClickstreamEvent
import q41.ClickstreamEventData
import qg.AnalyticsTracker
import app.telemetry.loading.loadingDurationMap
import app.telemetry.loading.reportError
import app.telemetry.loading.reportEvent
import app.telemetry.loading.reportStatus
import rt0.EgSignalProvider
import sj2.trackAnalytics
import app.telemetry.packageTags
import ug4.AppTheme
import ut3.toResponseEvent
import ut3.toToastEvent
import ze0.RemoveTripItemMutation

/**
 * Both dialogs are driven only by the two remembered booleans below, so every open or close goes
 * through their setters, passed down to the helpers.
 */
@Composable
fun RemoveItemFromTrip(item: ModuleTelemetry, dismissMenu: () -> Unit, onResult: (List<SignalWrapper<*>>) -> Unit) {
    val signalProvider = LocalEgSignalProvider.current
    val telemetryProvider = LocalTelemetryProvider.current
    val tracking = LocalTrackingProvider.current.tracking

    val (isLoadingVisible, setLoadingVisible) = remember { mutableStateOf(false) }
    val (isConfirmOpen, setConfirmOpen) = remember { mutableStateOf(false) }

    // Kept as a MutableState holder rather than destructured, so the confirm handler can write a
    // time that the later error or success handler reads in the same holder; null means no removal
    // is being timed.
    var loadingStartTime = remember { mutableStateOf<Long?>(null) }

    // Remembered with tracking and item as keys so the click lambda keeps its identity across
    // recompositions until one of them changes.
    RemoveItemFromTripListItem(onClick = remember(tracking, item) {
        {
            tracking.onRemoveClicked(item, setConfirmOpen)
        }
    }, item = item)

    // Shown on its own, apart from the confirmation dialog; the confirm handler and a Loading
    // signal both close the confirmation first, so the two do not stack.
    if (isLoadingVisible) {
        LoadingDialog()
    }

    if (isConfirmOpen) {
        // onError hides the spinner itself before delegating, because onRemoveError, unlike
        // onRemoveResponse, takes no spinner setter.
        RemoveItemFromTripDialog(item = item,
            onSignals = { signals -> signalProvider.handleSignals(signals, setLoadingVisible, setConfirmOpen) },
            onConfirm = {
                telemetryProvider.onRemoveConfirmed(loadingStartTime, setLoadingVisible, setConfirmOpen)
            },
            onError = { msg ->
                setLoadingVisible(false)
                tracking.onRemoveError(telemetryProvider, loadingStartTime, setConfirmOpen, onResult, msg)
            },
            onSuccess = { response -> tracking.onRemoveResponse(telemetryProvider, loadingStartTime, setLoadingVisible, response, onResult) },
            onDismiss = remember(dismissMenu, tracking, item) {
                {
                    tracking.onCancelClicked(item, setConfirmOpen, dismissMenu)
                }
            })
    }
}

/**
 * Tracks three analytics records from the item before opening the dialog, so the impression is
 * logged even if the user then cancels.
 */
private fun Tracking.onRemoveClicked(item: ModuleTelemetry, setConfirmOpen: (Boolean) -> Unit) {
    trackAnalytics(item.analytics.analytics)

    trackEvent(item.data.analytics)

    track(item.data.impressionClickstreamAnalytics.toClickstreamEvent())

    setConfirmOpen(true)
}

/**
 * Adapts the local setters to dispatchSignals, which handles loading payloads itself and publishes
 * every other signal through this provider.
 */
private fun EgSignalProvider.handleSignals(
    signals: List<SignalWrapper<*>>, setLoadingVisible: (Boolean) -> Unit, setConfirmOpen: (Boolean) -> Unit
) = dispatchSignals(signals, onDismissDialog = { setConfirmOpen(false) }, onShowLoadingSpinner = setLoadingVisible, egSignalProvider = this@handleSignals)

/**
 * Closes the confirmation, shows the spinner, reports a status for the mutation, then stamps the
 * start time in epoch milliseconds for the duration tags reported later.
 */
private fun TelemetryProvider.onRemoveConfirmed(
    loadingStartTime: MutableState<Long?>, setLoadingVisible: (Boolean) -> Unit, setConfirmOpen: (Boolean) -> Unit
) {
    setConfirmOpen(false)
    setLoadingVisible(true)

    reportStatus(
        requestName = "RemoveTripItemMutation", tags = packageTags()
    )
    loadingStartTime.value = System.currentTimeMillis()
}

/**
 * Runs after the caller's onError has hidden the spinner. The caller gets exactly one
 * MessageSignal holding the error text, and the error report carries the elapsed-time tags.
 */
private fun Tracking.onRemoveError(
    telemetryProvider: TelemetryProvider,
    loadingStartTime: MutableState<Long?>,
    setConfirmOpen: (Boolean) -> Unit,
    onResult: (List<SignalWrapper<*>>) -> Unit,
    msg: String
) {
    setConfirmOpen(false)

    // Each step of this safe-call chain may yield null; if any does, no toast event is tracked,
    // but the MessageSignal below is still sent.
    MessageDialog(body = msg).toastData()?.content()?.toToastEvent()?.let { toastEvent ->
        this@onRemoveError.track(toastEvent)
    }

    onResult(listOf(MessageSignal(MessageDialog(body = msg))))

    telemetryProvider.reportError(
        requestName = "RemoveTripItemMutation",
        errorMessage = msg,
        tags = loadingDurationMap(loadingStartTime.value) + packageTags(),
    )

    // Cleared so a later report cannot measure from this request's start.
    loadingStartTime.value = null
}

/**
 * Runs for every response, so trackError is always called with the response's error code, even
 * when the removal went through.
 */
private fun Tracking.onRemoveResponse(
    telemetryProvider: TelemetryProvider,
    loadingStartTime: MutableState<Long?>,
    setLoadingVisible: (Boolean) -> Unit,
    response: RemoveTripItemMutation.Data,
    onResult: (List<SignalWrapper<*>>) -> Unit
) {
    // A null message is passed to trackError as an empty string.
    val errorMessage = response.removeTripItem.error.message ?: ""

    trackError(errorCode = response.removeTripItem.error.code, errorMessage = errorMessage)

    response.removeTripItem.analytics?.event?.toResponseEvent()?.let { analytics ->
        this@onRemoveResponse.track(analytics)
    }

    setLoadingVisible(false)

    // Three signals in this order, with the message and result both wrapping the same response
    // message; RefreshSignal sits between them.
    onResult(
        listOf(
            MessageSignal(MessageDialog(response.removeTripItem.message)),
            RefreshSignal(),
            ResultSignal(MessageDialog(response.removeTripItem.message)),
        )
    )

    telemetryProvider.reportEvent(
        requestName = "RemoveTripItemMutation",
        tags = loadingDurationMap(loadingStartTime.value) + packageTags(),
    )

    loadingStartTime.value = null
}

/**
 * The whole row is one button for accessibility, with data.accessibility as its click label; the
 * text is cut to one line with an ellipsis.
 */
@Composable
internal fun RemoveItemFromTripListItem(
    item: ModuleTelemetry, onClick: () -> Unit = {}
) {
    val data = item.content.data
    val icon = data.icon
    val leadingIcon: BrameVanIconModel? = icon?.data?.value?.icon

    Row(
        modifier = Modifier
            .testTag("removeItemFromTripItem")
            .semantics {
                role = Role.Button
            }
            .clickable(onClickLabel = data.accessibility) {
                onClick()
            }
            .padding(vertical = SpacingTokens.listItemPaddingVertical)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The spacer depends only on the icon model, so when the token resolves to no resource the
        // text is still indented by the icon spacing.
        if (leadingIcon != null) {
            // A missing or unknown icon token resolves to 0 and shows no icon
            val iconRes = leadingIcon.token.toIconResId() ?: 0
            if (iconRes > 0) {
                Icon(
                    token = iconRes,
                    size = IconSize.S,
                    modifier = Modifier.testTag("removeItemFromTripIcon").clearAndSetSemantics { z() },
                    description = leadingIcon.label,
                    tint = ColorTokens.listItemIcon,
                )
            }
            Spacer(modifier = Modifier.size(SpacingTokens.listItemIconSpacing))
        }

        EgdsText(
            text = data.text,
            style = TextStyleHolder.Body(theme = TextTheme.DEFAULT),
            modifier = Modifier.testTag("removeItemFromTripText"),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * With the default no-op onDismiss, back presses and outside taps change nothing; the dialog stays
 * until the caller stops composing it, which RemoveItemFromTrip does only through
 * setLoadingVisible(false).
 */
@Composable
fun LoadingDialog(
    message: String = stringResource(R.string.one_moment_please), onDismiss: () -> Unit = {}, properties: DialogProperties = DialogProperties()
) {
    Dialog(
        onDismissRequest = onDismiss, properties = properties
    ) {
        LoadingDialogContent(message = message)
    }
}

/**
 * Full-width surface using the theme's dialog shape and the design tokens' dialog background
 * color.
 */
@Composable
private fun LoadingDialogContent(message: String) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = AppTheme.shapes.dialog,
        color = colorResource(com.renvarix.egds.tokens.R.color.dialog__background_color),
        content = {
            LoadingSpinnerContent(message = message)
        })
}

@Composable
private fun LoadingSpinnerContent(message: String) {
    Column(
        modifier = Modifier.padding(
            horizontal = dimensionResource(com.renvarix.egds.tokens.R.dimen.dialog__full_screen__spacing_inner_horiz),
            vertical = dimensionResource(com.renvarix.egds.tokens.R.dimen.dialog__full_screen__spacing_inner_vert)
        ), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center
    ) {
        // The factory runs once when the view is created, so the DIALOG spinner type is set only
        // then; with no update block, later recompositions leave the view as it is.
        AndroidView(factory = { context ->
            EGDSLoadingSpinner(context).apply {
                spinnerType = SpinnerStyle.Type.DIALOG
            }
        }, modifier = Modifier)

        Text(
            text = message,
            modifier = Modifier.padding(top = dimensionResource(com.renvarix.egds.tokens.R.dimen.spacing__4x)),
            style = AppTheme.typography.body,
        )
    }
}

/**
 * Every step here is non-null, unlike the cancel footer lookup below.
 */
private val ModuleTelemetry.Data.analytics: AnalyticsTracker
    get() = dialog.content.fragments.analytics.fragment

/**
 * Uses only the first footer action; an empty action list or any null step gives null, and then
 * onCancelClicked tracks no clickstream event.
 */
private val ModuleTelemetry.Data.cancelFooterClickstreamAnalytics: TrackingEvent?
    get() = dialog.footer.fragments.actions.firstOrNull()?.action?.fragments?.clickAction?.clickstream?.event

private val ModuleTelemetry.closeAnalytics: ClientSideAnalytics
    get() = data.dialog.content.fragments.closeAction.analytics

private val ModuleTelemetry.Data.impressionClickstreamAnalytics: TrackingEvent
    get() = dialog.content.fragments.impression.analytics

// Signals of a data action drive the dialogs; all other signals are published.
private fun dispatchSignals(
    signals: List<SignalWrapper<*>>,
    onDismissDialog: () -> Unit,
    onShowLoadingSpinner: (Boolean) -> Unit,
    egSignalProvider: EgSignalProvider
) {
    // Signals are handled in list order, so a Loading followed by a LoadComplete in one list ends
    // with the spinner hidden.
    signals.forEach { signal ->
        when (signal) {
            is DataAction -> {
                // Any payload other than the three below does nothing.
                when (signal.payload) {
                    // The confirmation is dismissed before the spinner shows, matching the order
                    // in onRemoveConfirmed.
                    LoadingState.Loading -> {
                        onDismissDialog()
                        onShowLoadingSpinner(true)
                    }
                    // Completion and failure both only hide the spinner; the confirmation dialog
                    // stays closed and no result is sent to the caller here.
                    LoadingState.LoadComplete -> onShowLoadingSpinner(false)
                    LoadingState.LoadFailed -> onShowLoadingSpinner(false)
                }
            }
            else -> {
                egSignalProvider.publish(signal)
            }
        }
    }
}

/**
 * Copies the five analytics fields into a new clickstream payload.
 */
private fun TrackingEvent.toClickstreamEvent(): ClickstreamEvent {
    return ClickstreamEvent(
        clickstream = ClickstreamEventData(
            event = data.analytics.event,
            name = data.analytics.name,
            eventLevel = data.analytics.eventLevel,
            page = data.analytics.page,
            eventVersion = data.analytics.eventVersion
        )
    )
}

/**
 * Closes the menu first, then tracks the close analytics and the optional footer clickstream
 * event, and only then closes the confirmation dialog.
 */
private fun Tracking.onCancelClicked(item: ModuleTelemetry, setConfirmOpen: (Boolean) -> Unit, dismissMenu: () -> Unit) {
    dismissMenu()

    trackAnalytics(item.closeAnalytics)

    item.data.cancelFooterClickstreamAnalytics?.toAnalytics()?.let { analytics ->
        this@onCancelClicked.track(analytics)
    }

    setConfirmOpen(false)
}
