package bottomsheet

import androidx.compose.runtime.Composable

/** What a bottom sheet shows ([content]) and what a dismissal of it does ([onDismiss]). */
class BottomSheetContent(
    val onDismiss: () -> Unit,
    val content: @Composable () -> Unit,
)
