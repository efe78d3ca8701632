/*
 * Shows snackbars in response to signals from the shared signal source. FenroNixBanner subscribes
 * to ActionHandler2 signals on the main dispatcher and shows a generic error message for each one.
 * It also composes BannerContent, which subscribes to AncillaryCardContent signals and shows that
 * signal's payload message, or a generic error with a retry label. Both paths share the caller's
 * SnackbarHostState and CoroutineScope, and actionPerformed runs only when the user taps a
 * snackbar action.
 */
package fenronix.legacy.uicomponents

import events.ActionHandler2
import events.AncillaryCardContent
import android.content.res.Resources
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import actions.showSnackbarMessage
import app.providers.SharedProviders
import com.eg.zenlatro.fenronix.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mapping.PayloadMapper
import signals.EgSignalProvider

@Composable
fun BannerContent(
    snackBarHostState: SnackbarHostState,
    content: AncillaryCardContent,
    scope: CoroutineScope,
    actionPerformed: () -> Unit,
) {
    // Resources are read during composition because composition locals cannot be read inside the
    // coroutine below.
    val resources = LocalContext.current.resources
    val signalSource: EgSignalProvider = SharedProviders.signalSource.current
    // The constant key means the subscription starts once when this enters composition and is
    // cancelled with the effect when it leaves.
    LaunchedEffect(true) {
        signalSource.subscribe(
            content::class,
            this,
        ) {
            launchRequestCollector(scope, actionPerformed, snackBarHostState, resources, it)
        }
    }
}

@Composable
fun FenroNixBanner(
    snackBarHostState: SnackbarHostState,
    scope: CoroutineScope,
    actionPerformed: () -> Unit,
) {
    val signalSource: EgSignalProvider = SharedProviders.signalSource.current
    val resources = LocalContext.current.resources
    LaunchedEffect(Unit) {
        signalSource.subscribe(
            signalClass = ActionHandler2::class,
            scope = this,
            dispatcher = Dispatchers.Main,
            reducer = null,
        ) {
            onErrorEvent(
                scope,
                snackBarHostState,
                resources,
                it,
            )
        }
    }
    // Only the class of this new instance reaches the subscription, as the signal type to listen
    // for.
    BannerContent(snackBarHostState, AncillaryCardContent(), scope, actionPerformed)
}

private fun onErrorEvent(
    scope: CoroutineScope,
    snackBarHostState: SnackbarHostState,
    resources: Resources,
    actionHandler: ActionHandler2,
) {
    // The snackbar runs in the caller's scope rather than the subscription's, so a slow snackbar
    // does not block later signals.
    scope.launch {
        val message = resources.getString(
            R.string.loom_error_view_message,
        )
        snackBarHostState.showSnackbarMessage(
            message,
            duration = SnackbarDuration.Long,
        )
    }
}

private fun launchRequestCollector(
    scope: CoroutineScope,
    actionPerformed: () -> Unit,
    snackBarHostState: SnackbarHostState,
    resources: Resources,
    content: AncillaryCardContent,
) {
    scope.launch {
        scope.launch {
            val actionLabel =
                content.payload?.let {
                    PayloadMapper.actionLabel(it)
                }
            // It stays null when the payload is null, which selects the generic fallback below.
            var validDestination: SnackbarResult? = null
            content.payload?.let {
                validDestination =
                    snackBarHostState.showSnackbar(
                        message = it.message,
                        actionLabel = actionLabel,
                        duration = SnackbarDuration.Indefinite,
                    )
            }
            if (validDestination == null) {
                // Without a payload, show the generic error with a retry action
                validDestination =
                    snackBarHostState.showSnackbar(
                        resources.getString(R.string.loom_error_view_message),
                        actionLabel = resources.getString(R.string.try_again),
                        duration = SnackbarDuration.Indefinite,
                    )
            }
            // With an Indefinite duration, showSnackbar returns only when the snackbar is closed.
            // A tap on its action returns ActionPerformed and calls actionPerformed(). Any other
            // dismissal returns Dismissed and does nothing.
            when (validDestination) {
                SnackbarResult.ActionPerformed -> actionPerformed()
                SnackbarResult.Dismissed -> Unit
                else -> Unit
            }
        }
    }
}
