/*
 * Shows an availability-error toast and a price summary, which appears either in a sheet or inline
 * in a padded, centered box, depending on isRedesignEnabled. ObreVioWrapper composes
 * SnackbarErrorMessage first and then chooses the layout. The caller's MutableState<Boolean> flag
 * is shared with the toast code, and each change of its value decides whether a toast is shown.
 */
package obrevio

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import kotlinx.coroutines.launch
import com.renvarix.egds.components.core.composables.ToastHost
import com.renvarix.egds.tokens.DesignTokens
import spacing.pageHorizontalPadding
import toast.ToastType

@Composable
fun ObreVioWrapper(
    state: State<QueryConfig>,
    showAvailabilityError: MutableState<Boolean>,
    message: String,
    actionName: String,
    onToastDismissed: () -> Unit,
    onDismissSheet: () -> Unit,
    toastActionHandler: () -> Unit,
    priceSummaryComponent: @Composable () -> Unit
) {

    SnackbarErrorMessage(
        toastMessage = message,
        toastActionName = actionName,
        showAvailabilityError = showAvailabilityError,
        onToastDismissed = onToastDismissed,
        toastActionHandler = toastActionHandler
    )

    // The branch is re-evaluated on every recomposition, so the choice between sheet and inline
    // layout follows isRedesignEnabled each time this runs.
    if (isRedesignEnabled()) {
        // The QueryConfig state is passed on unread under the name isRefreshing, so the sheet
        // observes its changes rather than this wrapper.
        RedesignPriceSummarySheet(
            isRefreshing = state,
            onDismissSheet = onDismissSheet,
            obreVioComponent = priceSummaryComponent
        )
    } else {
        Box(
            modifier = Modifier
                .padding(horizontal = pageHorizontalPadding())
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            priceSummaryComponent()
        }
    }
}

@Composable
private fun RedesignPriceSummarySheet(
    isRefreshing: State<QueryConfig>,
    onDismissSheet: () -> Unit,
    obreVioComponent: @Composable () -> Unit
) {
    PriceSummarySheet(
        isRefreshing,
        onDismissSheet,
        obreVioComponent
    )
}

@Composable
private fun SnackbarErrorMessage(
    toastMessage: String,
    toastActionName: String,
    showAvailabilityError: MutableState<Boolean>,
    onToastDismissed: () -> Unit,
    toastActionHandler: (() -> Unit)?
) {
    // Remembering the host keeps the same SnackbarHostState across recompositions, so a toast
    // already showing is not lost when the UI recomposes.
    val snackbarHostState = remember { SnackbarHostState() }
    // Coroutines launched here belong to this composition and are cancelled when it leaves the
    // tree.
    val coroutineScope = rememberCoroutineScope()
    ToastHost(
        modifier = Modifier
            .offset(y = -DesignTokens.toastOffset)
            .testTag("ObreVioToast"),
        hostState = snackbarHostState,
        type = ToastType.TEXT_ONLY
    )

    // Keyed on the flag's value, so every change restarts the effect, and disposing the previous
    // run cancels its coroutine.
    DisposableEffect(showAvailabilityError.value) {
        // If the job is cancelled while showSnackbar is suspended, the cancellation exception
        // skips onToastDismissed and the action handler.
        val job = coroutineScope.launch {
            val snackbarResult = if (
                showAvailabilityError.value
            ) {
                snackbarHostState.showSnackbar(
                    message = toastMessage,
                    actionLabel = toastActionName
                )
            } else {
                // With the flag false, no toast is shown, yet onToastDismissed still runs right
                // away, including on the first composition.
                null
            }
            onToastDismissed()
            // Only a tap on the action label gives ActionPerformed; a timeout or swipe gives
            // Dismissed, which skips the handler.
            if (snackbarResult == SnackbarResult.ActionPerformed) {
                toastActionHandler?.invoke()
            }
        }
        object : DisposableEffectResult {
            override fun dispose() {
                job.cancel()
            }
        }
    }
}
