/*
 * Hosts a trip screen's child blocks in a full-height Scaffold and turns trip toast signals into
 * snackbars. TripSingleColumnLayout.compose observes SHOW_TRIPS_TOAST signals from the shared
 * ToastSignals provider, shows each one through a remembered snackbar host state, records its
 * analytics, and navigates only when the user taps the snackbar action. handleNavigateToViewAction
 * does that navigation through TripsIntentLauncher. The Trips API key flag is turned off when the
 * application reports a legacy brand.
 */
package com.ixrezo.trips.block

import android.annotation.SuppressLint
import android.content.Context

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag

import com.ixrezo.bookings.androidcommon.utils.DebugUtils
import com.ixrezo.bookings.platformfeatures.buildconfig.BuildConfigProvider
import com.ixrezo.trips.template.TripTemplateLoadingState

import actions.NavigateToViewAction

import components.TripsSnackbarHost

import events.ObserveSignal

import kotlinx.coroutines.launch

import launcher.TripsIntentLauncher

import locals.LocalAppDependencies
import locals.LocalSignalListener

import signals.SignalType
import signals.ToastSignals

import snackbar.rememberSnackbarHostState

import toast.DisplayToast

import tokens.SnackbarStyle

/**
 * The content lambda below ignores the padding value the Scaffold passes in, so the lint warning
 * about that parameter is suppressed.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
class TripSingleColumnLayout(
    override val blockId: String = TripBlockType.TRIP_SINGLE_COLUMN_LAYOUT.type,
    override val state: TripTemplateBlockState,
    override val onLoadingStateChanged: (blockId: String, loadingState: TripTemplateLoadingState, showPaginationLoadingIndicator: Boolean) -> Unit = { _, _, _ -> },
    private val children: List<TripBlock>,
) : TripBlock {

    @Composable
    override fun compose() {
        // The snackbar state, scope and tracking are read once per composition and captured by the
        // signal callback, so every toast uses the same host that TripsSnackbarHost renders at the
        // end.
        val snackBarHostState = rememberSnackbarHostState()
        val coroutine = rememberCoroutineScope()
        val context = LocalContext.current
        val tracking = LocalAppDependencies.current.tracking
        LocalSignalListener.current.ObserveSignal(
            SignalType.SHOW_TRIPS_TOAST.name,
            ToastSignals.shared.signalProvider(),
            coroutine,
            onEvent = { toastEvent ->
                coroutine.launch {
                    // Any snackbar already showing is dismissed first, so the new toast takes its
                    // place.
                    snackBarHostState.currentSnackbarData?.dismiss()
                    // This suspends until the snackbar is dismissed or its action is pressed, so
                    // the tracking and navigation below run only after it ends.
                    val result = snackBarHostState.showSnackbar(
                        message = toastEvent.payload.message,
                        actionLabel = toastEvent.payload.actionLabel,
                    )
                    // Analytics are sent whatever the result, but only when the payload carries
                    // them.
                    toastEvent.payload.analytics?.let {
                        tracking.trackEvent(it.referrerId, it.linkName, it.eventType)
                    }
                    // Timeouts and dismissals do nothing; only a tap on the action label
                    // navigates.
                    if (result == SnackbarResult.ActionPerformed) {
                        handleNavigateToViewAction(toastEvent.payload.action, context = context)
                    }
                }
            },
        )
        DisplayToast(ToastSignals.shared.signalProvider())
        Scaffold(
            modifier = Modifier
                .testTag(blockId)
                .fillMaxHeight(),
            // The floating action button block is hosted by the scaffold, every other child goes into the column.
            floatingActionButton = {
                children.firstOrNull {
                    // Only the first child with the floating action button block id is hosted
                    // here; any further child with that id is shown nowhere, because the column
                    // filter below drops them all.
                    it.blockId == TripBlockType.LEGACY_TRIP_FLOATING_ACTION_BUTTON.type
                }?.compose()
            },
            content = {
                Column {
                    children.filter { it.blockId != TripBlockType.LEGACY_TRIP_FLOATING_ACTION_BUTTON.type }.map { block ->
                        block.compose()
                    }
                }
            },
        )
        // The host sits outside the Scaffold's own snackbar slot and reads the state that the
        // toast callback writes.
        TripsSnackbarHost(hostState = snackBarHostState, style = SnackbarStyle.ACTION_INLINE)
    }
}

/**
 * A null action does nothing. The launcher is a parameter, so callers can supply another
 * TripsIntentLauncher.
 */
internal fun handleNavigateToViewAction(
    action: NavigateToViewAction? = null,
    intentLauncher: TripsIntentLauncher = TripsIntentLauncher,
    context: Context,
) {
    action?.let {
        var isLegacyModal = false
        val applicationContext: Context = context.applicationContext
        // The legacy check runs only when the application context implements BuildConfigProvider.
        // Otherwise isLegacyModal stays false and the action's flag is kept.
        if (applicationContext is BuildConfigProvider) {
            isLegacyModal = DebugUtils.isLegacyBrand(applicationContext)
        }
        // For example, addTripsApiKey true on a legacy brand becomes false, and on any other brand
        // it stays true. resultValue is always false.
        intentLauncher.launch(
            context = context,
            path = it.path,
            resultKey = it.resultKey,
            addTripsApiKey = it.addTripsApiKey && !isLegacyModal,
            resultValue = false,
        )
    }
}
