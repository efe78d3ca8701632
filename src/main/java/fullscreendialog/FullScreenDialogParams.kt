package fullscreendialog

import androidx.compose.runtime.Composable

/** What a full-screen dialog shows: its [title], the [content] under it, and what its close button does. */
data class FullScreenDialogParams(
    val title: String,
    val onClose: () -> Unit,
    val content: @Composable () -> Unit,
)
