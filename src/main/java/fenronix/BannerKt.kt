package fenronix

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import com.renvarix.egds.components.core.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The communication center's offline banner: while the device is offline, the no-connection
 * message stays in the snackbar; [onDismiss] is called when the user dismisses it.
 */
@Composable
fun banner(snackbarHostState: SnackbarHostState, scope: CoroutineScope, onDismiss: () -> Unit) {
    val offline = !fenroNixState().value.isInternetAvailable
    val message = stringResource(R.string.error_no_connection)
    LaunchedEffect(offline) {
        if (offline) {
            scope.launch {
                if (snackbarHostState.showSnackbar(message, duration = SnackbarDuration.Indefinite) == SnackbarResult.Dismissed) onDismiss()
            }
        } else {
            snackbarHostState.currentSnackbarData?.takeIf { it.message == message }?.dismiss()
        }
    }
}
