/*
 * Shows a short snackbar for each trips signal and records the signal's impression.
 * TripsToastManager hands its dependencies to SubscribeToEGSignals, which subscribes to
 * TripsSignal once on the main dispatcher. Each delivered signal goes to onSignalReceived, which
 * tracks the impression and then shows the snackbar in the given scope. onActionPerformed is
 * called only when the snackbar's action is tapped.
 */
package trips.common.toast

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope

import impressions.trackImpression

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.providers.SharedProviders.signalSource
import app.providers.SharedProviders.trackingProvider

import signals.EgSignalProvider

import tracking.Tracking

import trips.TripsSignal

@Composable
fun TripsToastManager(
    snackBarHostState: SnackbarHostState,
    coroutineScope: CoroutineScope = rememberCoroutineScope { EmptyCoroutineContext },
    tracking: Tracking = trackingProvider.current.tracking,
    onActionPerformed: (() -> Unit)? = null
) {
    SubscribeToEGSignals(
        tracking,
        coroutineScope,
        snackBarHostState,
        onActionPerformed
    )
}

@Composable
private fun SubscribeToEGSignals(
    tracking: Tracking,
    coroutineScope: CoroutineScope,
    snackBarHostState: SnackbarHostState,
    onActionPerformed: (() -> Unit)?
) {
    val egSignalProvider: EgSignalProvider = signalSource.current

    val safeOnSignalReceived: (TripsSignal) -> Unit = { signal: TripsSignal ->
        onSignalReceived(
            tracking,
            signal,
            coroutineScope,
            snackBarHostState,
            onActionPerformed
        )
    }

    // Because the effect is keyed on Unit, it subscribes once and keeps the callback from the
    // first composition. Later changes to tracking, the scope or onActionPerformed are not seen by
    // the subscription.
    LaunchedEffect(Unit) {
        egSignalProvider.subscribe(
            TripsSignal::class,
            this,
            Dispatchers.Main,
            null,
            safeOnSignalReceived
        )
    }
}

private fun onSignalReceived(
    tracking: Tracking,
    signal: TripsSignal,
    coroutineScope: CoroutineScope,
    snackBarHostState: SnackbarHostState,
    onActionPerformed: (() -> Unit)?
) {
    tracking.trackImpression(signal.payload.impression)
    coroutineScope.launch {
        with(signal.payload) {
            // showSnackbar suspends until the snackbar is dismissed or its action is tapped, and
            // SnackbarHostState queues overlapping calls. As a result, an impression can be
            // tracked well before its toast actually appears.
            val snackBarResult = snackBarHostState.showSnackbar(
                message = message,
                actionLabel = actionLabel,
                duration = SnackbarDuration.Short
            )
            if (snackBarResult == SnackbarResult.ActionPerformed) {
                onActionPerformed?.invoke()
            }
        }
    }
}
