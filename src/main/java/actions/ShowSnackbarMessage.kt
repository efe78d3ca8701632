package actions

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult

/** Shows [message] alone (no action) for [duration]. */
suspend fun SnackbarHostState.showSnackbarMessage(message: String, duration: SnackbarDuration): SnackbarResult =
    showSnackbar(message, duration = duration)
