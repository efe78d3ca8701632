package app.conversation.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The screen's snackbar host, at the bottom: it shows the snackbars posted to [snackbarHostState];
 * the action of one (its retry) dismisses it and calls [onRetry].
 */
@Composable
fun ConversationErrorSnackbar(
    snackbarHostState: SnackbarHostState,
    scope: CoroutineScope,
    onRetry: () -> Unit,
) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        SnackbarHost(snackbarHostState) { data ->
            Snackbar(
                action = data.actionLabel?.let { label ->
                    {
                        TextButton(onClick = {
                            scope.launch { data.performAction() }
                            onRetry()
                        }) { Text(label) }
                    }
                },
            ) { Text(data.message) }
        }
    }
}
