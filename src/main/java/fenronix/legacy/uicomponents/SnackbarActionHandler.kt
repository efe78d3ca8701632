package fenronix.legacy.uicomponents

import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.res.stringResource
import com.eg.zenlatro.fenronix.R
import events.ShowBannerEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import locals.LocalSignalProvider

/**
 * Shows each banner the inbox publishes ([ShowBannerEvent]) as a snackbar in [hostState] with a
 * retry action; a tap on the action runs [onAction].
 */
@Composable
fun SnackbarActionHandler(hostState: SnackbarHostState, scope: CoroutineScope, onAction: () -> Unit) {
    val signals = LocalSignalProvider.current
    val retry = stringResource(R.string.try_again)
    DisposableEffect(signals, hostState) {
        val subscription = signals.subscribe(ShowBannerEvent::class, scope) { event ->
            val banner = event.payload ?: return@subscribe
            scope.launch {
                if (hostState.showSnackbar(banner.message, actionLabel = retry) == SnackbarResult.ActionPerformed) onAction()
            }
        }
        onDispose { subscription.cancel() }
    }
}
