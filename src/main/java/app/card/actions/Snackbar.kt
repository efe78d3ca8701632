package app.card.actions

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult

/**
 * Show snackbar with a text [message]. If there is an action associated to the Snackbar, set
 * [actionLabel] with the label for the action and handle it at the [onActionClick] callback.
 * @param message Text to be shown in the Snackbar
 * @param actionLabel Optional action label to show as button in the Snackbar
 * @param onActionClick Optional callback to be called when the action is pressed by the user
 */
suspend fun SnackbarHostState.showSnackbar(
    message: String,
    duration: SnackbarDuration = SnackbarDuration.Indefinite,
    actionLabel: String? = null,
    onActionClick: (() -> Unit)? = null,
) {
    // Suspends until the snackbar leaves; with the Indefinite default, that means until it is
    // dismissed or its action is pressed.
    val snackbarResult = showSnackbar(
        message = message,
        actionLabel = actionLabel,
        duration = duration,
    )
    // The callback runs only for an action press, never on dismissal or timeout.
    if (snackbarResult == SnackbarResult.ActionPerformed) {
        onActionClick?.invoke()
    }
}
